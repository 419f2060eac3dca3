package backend.im;

import cn.jiguang.jmrtc.signaling2.SignalMessages;
import cn.jiguang.jmrtc.signaling2.SignalingMessages;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The call part of the IM replacement server (stand-in for the JMRTC signalling service and the
 * media channels): relays the project's protobuf signalling (cn.jiguang.jmrtc.signaling2) between
 * the users of a call over their IM event queues, gives each call a channel id and key, maps IM
 * uids to channel uids, and keeps who is in each media channel for the media engine stand-in
 * (cn.jiguang.jmrtc.engine.AgoraEngine). All state is guarded by the ImRoutes lock.
 */
final class ImCalls {

    static final int INVITEE_OFFLINE = 872009;
    static final int NO_SUCH_CHANNEL = 872010;

    private final ImRoutes routes;
    private final Map<Long, Channel> channels = new HashMap<>();
    private final Map<String, String> appIds = new HashMap<>();
    private long nextChannelId = System.currentTimeMillis();
    private int nextMediaUid = 1001;

    /** One call: its key, the IM users taking part, their channel uids and the media members. */
    private static final class Channel {
        long id;
        String key;
        final Set<Long> participants = new LinkedHashSet<>();
        final Map<Long, Integer> channelUids = new LinkedHashMap<>();
        final Set<Integer> mediaMembers = new LinkedHashSet<>();
        long version;
    }

    ImCalls(ImRoutes routes) {
        this.routes = routes;
    }

    /**
     * The media app id for an app key: made once per key and kept, as the app-id service would.
     */
    synchronized JsonObject appId(String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            return ImRoutes.result(ImRoutes.INVALID_PARAMETERS, "app key missing");
        }
        JsonObject result = ImRoutes.result(ImRoutes.SUCCESS, "");
        result.addProperty("appid", appIds.computeIfAbsent(appKey, k -> routes.randomHex(16)));
        return result;
    }

    /**
     * Handles one SessionInfo request (the body's raw bytes): sequence 1 signalling, 2 usage report, 3 channel uid. The
     * answer's data is a SessionInfo (base64) that the client hands to its callback.
     */
    JsonObject signal(ImRoutes.User from, byte[] body) {
        SignalMessages.SessionInfo request;
        try {
            request = SignalMessages.SessionInfo.parseFrom(ByteString.copyFrom(body));
        } catch (InvalidProtocolBufferException e) {
            return ImRoutes.result(ImRoutes.INVALID_PARAMETERS, "Invalid parameters.");
        }
        switch (request.getSequence()) {
            case 1:
                return conference(from, request.getDetail().getSender());
            case 2:
                return answer(SignalMessages.SessionInfo.newBuilder().setSequence(2).buildChecked());
            case 3:
                return channelUid(from, request.getDetail().getPayload());
            default:
                return ImRoutes.result(ImRoutes.INVALID_PARAMETERS, "Invalid parameters.");
        }
    }

    /**
     * A signal goes to every user named in it but the sender, with the sender's uid and the
     * call's channel id and key. An invite without a channel opens one; it fails when none of the
     * invitees is online. The sender gets the same conference back.
     */
    private JsonObject conference(ImRoutes.User from, SignalingMessages.Conference conference) {
        Set<Long> to = new LinkedHashSet<>(conference.getUserIdsList());
        to.addAll(conference.getOtherIdsList());
        to.remove(from.uid);
        boolean invite = conference.getAction() == SignalingMessages.CallSignal.INVITE;
        if (invite) {
            boolean anyOnline = false;
            for (Long uid : conference.getUserIdsList()) {
                ImRoutes.User user = routes.userById(uid);
                anyOnline |= uid != from.uid && user != null && routes.isOnline(user);
            }
            if (!anyOnline) {
                return ImRoutes.result(INVITEE_OFFLINE, "invite failed. the invited users are offline.");
            }
        }
        Channel channel = channels.get(conference.getTimestamp());
        if (channel == null && invite) {
            channel = new Channel();
            channel.id = nextChannelId++;
            channel.key = routes.randomHex(16);
            channels.put(channel.id, channel);
        }
        SignalingMessages.Conference.ConferenceBuilder relayed =
                SignalingMessages.Conference.newBuilder(conference).setConferenceId(from.uid);
        if (channel != null) {
            channel.participants.add(from.uid);
            channel.participants.addAll(to);
            relayed.setTimestamp(channel.id).setPayload(ByteString.copyFromUtf8(channel.key));
        }
        SignalMessages.SessionInfo notification = SignalMessages.SessionInfo.newBuilder().setSequence(1)
                .setDetail(SignalMessages.Envelope.newBuilder().setSender(relayed)).buildChecked();
        for (Long uid : to) {
            notify(routes.userById(uid), notification);
        }
        return answer(notification);
    }

    /**
     * Records the sender's channel uid and tells every user of the call the whole IM uid to
     * channel uid list (SessionInfo sequence 4).
     */
    private JsonObject channelUid(ImRoutes.User from, SignalingMessages.Session session) {
        Channel channel = channels.get(session.getStartTime());
        if (channel == null) {
            return ImRoutes.result(NO_SUCH_CHANNEL, "no such channel");
        }
        channel.channelUids.put(from.uid, session.getPriority());
        SignalingMessages.UserList.UserListBuilder list = SignalingMessages.UserList.newBuilder().setSequence(channel.id);
        for (Map.Entry<Long, Integer> entry : channel.channelUids.entrySet()) {
            list.addMembers(SignalingMessages.Member.newBuilder().setKey(entry.getKey()).setLevel(entry.getValue()).buildMessage());
        }
        SignalMessages.SessionInfo notification = SignalMessages.SessionInfo.newBuilder().setSequence(4)
                .setDetail(SignalMessages.Envelope.newBuilder().setExtra(list.buildMessage())).buildChecked();
        for (Long uid : channel.participants) {
            notify(routes.userById(uid), notification);
        }
        return answer(SignalMessages.SessionInfo.newBuilder().setSequence(3).buildChecked());
    }

    private void notify(ImRoutes.User user, SignalMessages.SessionInfo info) {
        if (user != null) {
            JsonObject event = new JsonObject();
            event.addProperty("type", "rtc");
            event.addProperty("data", Base64.getEncoder().encodeToString(info.toByteArray()));
            routes.addEvent(user, event);
        }
    }

    private static JsonObject answer(SignalMessages.SessionInfo info) {
        JsonObject result = ImRoutes.result(ImRoutes.SUCCESS, "");
        result.addProperty("data", Base64.getEncoder().encodeToString(info.toByteArray()));
        return result;
    }

    /**
     * The media channels: join (gives the joiner a media uid), members (long poll on the member
     * list's version) and leave. The channel key from the signalling is the pass.
     */
    void media(HttpExchange exchange, String action, Map<String, String> query) throws IOException {
        Channel channel = channels.get(ImRoutes.parseLong(query.get("channel"), 0));
        if (channel == null || !channel.key.equals(query.get("key"))) {
            ImRoutes.respond(exchange, ImRoutes.result(NO_SUCH_CHANNEL, "no such channel"));
            return;
        }
        switch (action) {
            case "join":
                int uid = nextMediaUid++;
                channel.mediaMembers.add(uid);
                channel.version++;
                routes.wake(channel);
                JsonObject joined = members(channel);
                joined.addProperty("uid", uid);
                ImRoutes.respond(exchange, joined);
                break;
            case "leave":
                channel.mediaMembers.remove((int) ImRoutes.parseLong(query.get("uid"), 0));
                channel.version++;
                routes.wake(channel);
                ImRoutes.respond(exchange, members(channel));
                break;
            case "members":
                if (channel.version > ImRoutes.parseLong(query.get("after"), -1)) {
                    ImRoutes.respond(exchange, members(channel));
                } else {
                    routes.park(channel, exchange, ImRoutes.parseLong(query.get("wait"), 0), () -> members(channel));
                }
                break;
            default:
                ImRoutes.respond(exchange, 404, ImRoutes.result(ImRoutes.INVALID_PARAMETERS, "no such route"));
        }
    }

    private static JsonObject members(Channel channel) {
        JsonObject result = ImRoutes.result(ImRoutes.SUCCESS, "");
        JsonArray members = new JsonArray();
        channel.mediaMembers.forEach(members::add);
        result.add("members", members);
        result.addProperty("version", channel.version);
        return result;
    }
}
