package cn.jiguang.jmrtc.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JMRTC SDK's ChannelUidNotification (not in the tree): the server's list of
 * which media channel uid each IM user of a call has (SessionInfo sequence 4).
 */
public class ChannelUidNotification {

    /** One user of the call: IM uid and media channel uid. */
    public static class MemberInfo {
        public final long imUid;
        public final int channelUid;

        MemberInfo(long imUid, int channelUid) {
            this.imUid = imUid;
            this.channelUid = channelUid;
        }
    }

    private final long sequence;
    private final List<MemberInfo> memberInfos = new ArrayList<>();

    public ChannelUidNotification(long sequence) {
        this.sequence = sequence;
    }

    public void addMemberInfo(long imUid, int channelUid) {
        memberInfos.add(new MemberInfo(imUid, channelUid));
    }

    public List<MemberInfo> getMemberInfos() {
        return memberInfos;
    }

    @Override
    public String toString() {
        return "ChannelUidNotification{sequence=" + sequence + ", members=" + memberInfos.size() + "}";
    }
}
