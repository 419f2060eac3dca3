package cn.jiguang.core.protocol.packet.outgoing;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Plain stand-in for the JCore SDK's MessageEncoder (not served): packs a session report (request
 * id, connection session id, app key, session id, the uids) as bytes.
 */
public final class MessageEncoder {

    private MessageEncoder() {
    }

    public static byte[] encode(long rid, int sid, String appKey, String sessionId, long[] uids) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeLong(rid);
            out.writeInt(sid);
            out.writeUTF(appKey == null ? "" : appKey);
            out.writeUTF(sessionId == null ? "" : sessionId);
            out.writeInt(uids.length);
            for (long uid : uids) {
                out.writeLong(uid);
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
