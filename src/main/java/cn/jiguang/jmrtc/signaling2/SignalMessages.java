/*
 * Defines two protocol-buffer lite message types on top of GeneratedMessageLite: Envelope, which
 * holds five optional embedded messages of SignalingMessages types, and SessionInfo, which pairs a
 * uint32 sequence with one Envelope. Each message is filled through its nested builder. The
 * builder records which fields were set in a bit mask, and buildUnchecked copies the fields and
 * the mask into a new message. Decoding runs the other way: SessionInfo.parseFrom feeds bytes to
 * its builder's tag loop, which hands the detail field to an EnvelopeBuilder, and that builder
 * reads each sub-message through that type's own builder. On output, getSerializedSize computes
 * and caches sizes from the set bits, and writeTo emits only the set fields. Static default
 * instances act as the shared empty value, and the merge methods compare against them by identity.
 */
package cn.jiguang.jmrtc.signaling2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * 信令消息内部定义
 */
public final class SignalMessages {
    /**
     * Marker interface with no members of its own; both SessionInfo and SessionInfoBuilder
     * implement it, so callers can accept either one through the MessageLiteOrBuilder contract.
     */
    public interface SessionInfoOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * Marker interface with no members of its own, implemented by both Envelope and
     * EnvelopeBuilder.
     */
    public interface EnvelopeOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * Message with five optional embedded-message fields, numbered 1 to 5: sender, receiver,
     * payload, extra and ext. Presence lives in bitField, from 0x01 for field 1 up to 0x10 for
     * field 5. Getters on an unset field return that type's default instance rather than null,
     * because initFields or the builder constructor seeds every field.
     */
    public static final class Envelope extends GeneratedMessageLite implements EnvelopeOrBuilder {
        /**
         * Mutable builder. Set, merge and parse calls change its fields and bits, and
         * buildUnchecked copies them into a new Envelope. The builder keeps its state after a
         * build, so it can go on being changed or cloned.
         */
        public static final class EnvelopeBuilder extends GeneratedMessageLite.Builder implements EnvelopeOrBuilder {
            /**
             * Presence mask: 0x01 sender, 0x02 receiver, 0x04 payload, 0x08 extra, 0x10 ext. The
             * setX and mergeX methods and the parse loop set bits, and clear_2 clears them. Only
             * the mask, not the field contents, decides what hasX reports and what gets
             * serialized.
             */
            private int bitField;
            private SignalingMessages.Conference sender;
            private SignalingMessages.Track receiver;
            private SignalingMessages.Session payload;
            private SignalingMessages.UserList extra;
            private SignalingMessages.MediaState ext;

            /**
             * Seeds each field with its type's default instance so that getters never return null
             * on a fresh builder, while every presence bit stays zero.
             */
            private EnvelopeBuilder() {
                sender = SignalingMessages.Conference.getDefaultInstance();
                receiver = SignalingMessages.Track.getDefaultInstance();
                payload = SignalingMessages.Session.getDefaultInstance();
                extra = SignalingMessages.UserList.getDefaultInstance();
                ext = SignalingMessages.MediaState.getDefaultInstance();

                initFields();
            }

            private void initFields() {
            }

            /**
             * The constructor is private, so Envelope.newBuilder and the clone path both obtain
             * builders through this method.
             */
            private static EnvelopeBuilder create() {
                return new EnvelopeBuilder();
            }

            /**
             * Resets each field to its default and clears its bit, leaving bitField at 0 after all
             * five masks. Both steps matter: mergeX treats a set bit with a non-default value as
             * something to merge into, so a stale bit would make a later merge combine with the
             * default rather than simply store the new value.
             */
            public EnvelopeBuilder clear_2() {
                super.clear();

                sender = SignalingMessages.Conference.getDefaultInstance();
                bitField = (bitField & ~0x00000001);
                receiver = SignalingMessages.Track.getDefaultInstance();
                bitField = (bitField & ~0x00000002);
                payload = SignalingMessages.Session.getDefaultInstance();
                bitField = (bitField & ~0x00000004);
                extra = SignalingMessages.UserList.getDefaultInstance();
                bitField = (bitField & ~0x00000008);
                ext = SignalingMessages.MediaState.getDefaultInstance();
                bitField = (bitField & ~0x00000010);

                return this;
            }

            /**
             * Routes the base-class clear() through clear_2 so that callers holding a base Builder
             * reference also reset the five fields and the mask.
             */
            @Override
            public EnvelopeBuilder clear() {
                return clear_2();
            }

            /**
             * Takes a snapshot with buildUnchecked and merges it into a fresh builder. Only fields
             * whose bit is set get copied. This matches the source, because an unset field in a
             * builder always holds its default. Setters replace references, so later set calls on
             * either builder do not reach the other.
             */
            public EnvelopeBuilder clone_4() {
                return create().mergeFromEnvelope(buildUnchecked());
            }

            /**
             * Narrower-typed aliases for the base builder types; each returns the same copy as
             * clone_4.
             */
            public AbstractMessageLite.Builder clone_3() {
                return clone_4();
            }

            public MessageLite.Builder clone_2() {
                return clone_4();
            }

            /**
             * Field-wise merge. Each field set in other is passed to the matching mergeX, so
             * sub-messages are combined rather than replaced, and fields unset in other leave this
             * builder unchanged. Example: this builder has only sender (bits 0x01) and other has
             * only payload (0x04); the result has both, with bits 0x05.
             */
            public EnvelopeBuilder mergeFromEnvelope(Envelope other) {
                // Identity shortcut for the shared empty instance, which has no bits set. A
                // separately built empty Envelope skips this test but still changes nothing,
                // because every hasX on it is false.
                if (other == Envelope.getDefaultInstance())
                    return this;

                if (other.hasSender()) {
                    mergeSender(other.getSender());
                }
                if (other.hasReceiver()) {
                    mergeReceiver(other.getReceiver());
                }
                if (other.hasPayload()) {
                    mergePayload(other.getPayload());
                }
                if (other.hasExtra()) {
                    mergeExtra(other.getExtra());
                }
                if (other.hasExt()) {
                    mergeExt(other.getExt());
                }
                return this;
            }

            /**
             * Casts to Envelope, so passing any other message type throws ClassCastException.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFromEnvelope((Envelope) other);
            }

            @Override
            public EnvelopeBuilder clone() {
                return clone_4();
            }

            /**
             * Reads tags until readTag returns 0. Each tag is the field number shifted left three
             * bits, OR the wire type, so 10, 18, 26, 34 and 42 are fields 1 to 5 with wire type 2
             * (length-delimited). Known fields may arrive in any order and may repeat.
             */
            public EnvelopeBuilder mergeFrom_2(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 is what readTag returns at the end of input, or at the end of the
                        // length limit when readMessage fills this builder as a nested message, so
                        // this is the normal exit.
                        case 0: {
                            return this;
                        }

                        // Every other tag goes to parseUnknownField. When it returns false, the
                        // loop stops and the builder is returned with whatever was read so far.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }

                        // The sub-builder is seeded with the current sender when one is set, so a
                        // repeated field 1 merges into the earlier content instead of replacing
                        // it. readMessage reads the length prefix and fills the sub-builder within
                        // that limit, and setSender then stores the result and sets bit 0x01.
                        case 10: {
                            SignalingMessages.Conference.ConferenceBuilder subBuilder = SignalingMessages.Conference.newBuilder();
                            if (hasSender()) {
                                subBuilder.mergeFromConference(getSender());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            setSender(subBuilder.buildPartialImpl());
                            break;
                        }

                        // Field 2 (2<<3|2 = 18) follows the same merge-then-read pattern for
                        // receiver and sets bit 0x02 through setReceiver.
                        case 18: {
                            SignalingMessages.Track.TrackBuilder subBuilder = SignalingMessages.Track.newBuilder();
                            if (hasReceiver()) {
                                subBuilder.mergeFromTrack(getReceiver());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            setReceiver(subBuilder.buildPartialImpl());
                            break;
                        }

                        // Field 3 (tag 26) does the same for payload, using bit 0x04.
                        case 26: {
                            SignalingMessages.Session.SessionBuilder subBuilder = SignalingMessages.Session.newBuilder();
                            if (hasPayload()) {
                                subBuilder.mergeFromSession(getPayload());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            setPayload(subBuilder.buildPartialImpl());
                            break;
                        }

                        // Field 4 (tag 34) does the same for extra, using bit 0x08.
                        case 34: {
                            SignalingMessages.UserList.UserListBuilder subBuilder = SignalingMessages.UserList.newBuilder();
                            if (hasExtra()) {
                                subBuilder.mergeFromList(getExtra());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            setExtra(subBuilder.buildPartialImpl());
                            break;
                        }

                        // Field 5 (tag 42) does the same for ext, using bit 0x10. It is the
                        // highest field number this loop recognises.
                        case 42: {
                            SignalingMessages.MediaState.MediaStateBuilder subBuilder = SignalingMessages.MediaState.newBuilder();
                            if (hasExt()) {
                                subBuilder.mergeFromState(getExt());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            setExt(subBuilder.buildPartialImpl());
                            break;
                        }
                    }
                }
            }

            /**
             * The base class drives parsing through this override, which is how readMessage on an
             * EnvelopeBuilder reaches the tag loop in mergeFrom_2.
             */
            @Override
            public EnvelopeBuilder mergeFrom(CodedInputStream input,
                                                 ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom_2(input, extensionRegistry);
            }

            /**
             * Reports the bit and not a comparison with the default, so a sender explicitly set to
             * the default instance still counts as present.
             */
            public boolean hasSender() {
                return ((bitField & 0x00000001) == 0x00000001);
            }

            public SignalingMessages.Conference getSender() {
                return sender;
            }

            /**
             * Replaces sender outright, unlike mergeSender. A null value throws
             * NullPointerException before any state changes, so bit 0x01 never marks a null field.
             */
            public EnvelopeBuilder setSender(SignalingMessages.Conference value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                sender = value;

                bitField |= 0x00000001;
                return this;
            }

            /**
             * Stores the message the given builder produces through buildMessage and sets bit
             * 0x01.
             */
            public EnvelopeBuilder setSender(
                    SignalingMessages.Conference.ConferenceBuilder builderForValue) {
                sender = builderForValue.buildMessage();
                bitField |= 0x00000001;
                return this;
            }

            /**
             * When sender is set and is not the shared default, value is merged into a copy of it
             * through a new Conference builder; otherwise value is stored as is. In both cases bit
             * 0x01 ends up set, even when value is the default instance.
             */
            public EnvelopeBuilder mergeSender(SignalingMessages.Conference value) {
                // The bit alone is not enough, because a set field can still hold the default
                // instance, for example after setSender(Conference.getDefaultInstance()). In that
                // case the else branch gives the same field contents without a merge.
                if (((bitField & 0x00000001) == 0x00000001) &&
                        sender != SignalingMessages.Conference.getDefaultInstance()) {
                    sender =
                            SignalingMessages.Conference.newBuilder(sender).mergeFromConference(value).buildPartialImpl();
                } else {
                    sender = value;
                }

                bitField |= 0x00000001;
                return this;
            }

            public boolean hasReceiver() {
                return ((bitField & 0x00000002) == 0x00000002);
            }

            public SignalingMessages.Track getReceiver() {
                return receiver;
            }

            /**
             * Replaces receiver and sets bit 0x02; null throws before any state changes.
             */
            public EnvelopeBuilder setReceiver(SignalingMessages.Track value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                receiver = value;

                bitField |= 0x00000002;
                return this;
            }

            /**
             * Stores the message built from the given TrackBuilder through buildMessage and sets
             * bit 0x02.
             */
            public EnvelopeBuilder setReceiver(
                    SignalingMessages.Track.TrackBuilder builderForValue) {
                receiver = builderForValue.buildMessage();
                bitField |= 0x00000002;
                return this;
            }

            /**
             * Merge rule as in mergeSender: merge into a copy of receiver only if it is set and
             * not the default, otherwise store value as is.
             */
            public EnvelopeBuilder mergeReceiver(SignalingMessages.Track value) {
                if (((bitField & 0x00000002) == 0x00000002) &&
                        receiver != SignalingMessages.Track.getDefaultInstance()) {
                    receiver =
                            SignalingMessages.Track.newBuilder(receiver).mergeFromTrack(value).buildPartialImpl();
                } else {
                    receiver = value;
                }
                bitField |= 0x00000002;
                return this;
            }

            public boolean hasPayload() {
                return ((bitField & 0x00000004) == 0x00000004);
            }

            public SignalingMessages.Session getPayload() {
                return payload;
            }

            /**
             * Replaces payload and sets bit 0x04; null throws before any state changes.
             */
            public EnvelopeBuilder setPayload(SignalingMessages.Session value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                bitField |= 0x00000004;
                return this;
            }

            /**
             * Merge rule as in mergeSender, for payload and bit 0x04.
             */
            public EnvelopeBuilder mergePayload(SignalingMessages.Session value) {
                if (((bitField & 0x00000004) == 0x00000004) &&
                        payload != SignalingMessages.Session.getDefaultInstance()) {
                    payload =
                            SignalingMessages.Session.newBuilder(payload).mergeFromSession(value).buildPartialImpl();
                } else {
                    payload = value;
                }
                bitField |= 0x00000004;
                return this;
            }

            public boolean hasExtra() {
                return ((bitField & 0x00000008) == 0x00000008);
            }

            public SignalingMessages.UserList getExtra() {
                return extra;
            }

            /**
             * Replaces extra and sets bit 0x08; null throws before any state changes.
             */
            public EnvelopeBuilder setExtra(SignalingMessages.UserList value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                extra = value;

                bitField |= 0x00000008;
                return this;
            }

            /**
             * Merge rule as in mergeSender, for extra and bit 0x08, merging through UserList's
             * mergeFromList.
             */
            public EnvelopeBuilder mergeExtra(SignalingMessages.UserList value) {
                if (((bitField & 0x00000008) == 0x00000008) &&
                        extra != SignalingMessages.UserList.getDefaultInstance()) {
                    extra =
                            SignalingMessages.UserList.newBuilder(extra).mergeFromList(value).buildPartialImpl();
                } else {
                    extra = value;
                }

                bitField |= 0x00000008;
                return this;
            }

            public boolean hasExt() {
                return ((bitField & 0x00000010) == 0x00000010);
            }

            public SignalingMessages.MediaState getExt() {
                return ext;
            }

            /**
             * Replaces ext and sets bit 0x10; null throws before any state changes.
             */
            public EnvelopeBuilder setExt(SignalingMessages.MediaState value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ext = value;

                bitField |= 0x00000010;
                return this;
            }

            /**
             * Merge rule as in mergeSender, for ext and bit 0x10, merging through MediaState's
             * mergeFromState.
             */
            public EnvelopeBuilder mergeExt(SignalingMessages.MediaState value) {
                if (((bitField & 0x00000010) == 0x00000010) &&
                        ext != SignalingMessages.MediaState.getDefaultInstance()) {
                    ext =
                            SignalingMessages.MediaState.newBuilder(ext).mergeFromState(value).buildPartialImpl();
                } else {
                    ext = value;
                }

                bitField |= 0x00000010;
                return this;
            }

            public Envelope getDefaultInstanceForType_2() {
                return Envelope.getDefaultInstance();
            }

            @Override
            public Envelope getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            /**
             * This builder checks no field, so it always reports itself complete.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Typed as MessageLite for the base contract; the object returned is the Envelope from
             * buildChecked.
             */
            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * Runs buildUnchecked and then the message's own isInitialized check.
             * Envelope.isInitialized only ever returns true, so this never throws.
             */
            public Envelope buildChecked() {
                Envelope result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Creates the message and copies each field and presence bit one to one, so
             * to_bitField ends up equal to the five low bits of bitField. Fields are copied even
             * when unset, which carries over the default instances seeded in the builder. The
             * message and the builder share the same sub-message references.
             */
            public Envelope buildUnchecked() {
                Envelope result = new Envelope(this);
                int from_bitField = bitField;
                int to_bitField = 0;
                if (((from_bitField & 0x00000001) == 0x00000001)) {
                    to_bitField |= 0x00000001;
                }
                result.sender = sender;
                if (((from_bitField & 0x00000002) == 0x00000002)) {
                    to_bitField |= 0x00000002;
                }
                result.receiver = receiver;
                if (((from_bitField & 0x00000004) == 0x00000004)) {
                    to_bitField |= 0x00000004;
                }
                result.payload = payload;
                if (((from_bitField & 0x00000008) == 0x00000008)) {
                    to_bitField |= 0x00000008;
                }
                result.extra = extra;
                if (((from_bitField & 0x00000010) == 0x00000010)) {
                    to_bitField |= 0x00000010;
                }
                result.ext = ext;
                // The mask is stored only after all five fields are assigned, so hasX and getX on
                // the result agree.
                result.bitField = to_bitField;
                return result;
            }
        }

        /**
         * Shared empty Envelope: all bits are zero and every field is its type's default. The
         * merge methods compare against it by identity, so it has to be this single object.
         */
        private static final Envelope DEFAULT_INSTANCE;

        static {
            // The boolean constructor bypasses the builder path and leaves every field null;
            // initFields, called right after, fills them before any other code can reach the
            // instance.
            DEFAULT_INSTANCE = new Envelope(true);
            DEFAULT_INSTANCE.initFields();
        }

        /**
         * Same bit layout as the builder's mask. buildUnchecked assigns it once, and nothing in
         * this class changes it afterwards, which keeps the cached size valid.
         */
        private int bitField;

        private SignalingMessages.Conference sender;
        private SignalingMessages.Track receiver;
        private SignalingMessages.Session payload;
        private SignalingMessages.UserList extra;
        private SignalingMessages.MediaState ext;

        /**
         * Fields stay unassigned here; buildUnchecked fills them right after the constructor
         * returns.
         */
        private Envelope(EnvelopeBuilder builder) {
            super(builder);
        }

        /**
         * Used only for DEFAULT_INSTANCE. The parameter serves only to select this overload.
         */
        private Envelope(boolean noInit) {
        }

        /**
         * Gives the default instance non-null sub-messages, so getters on it return defaults
         * rather than null.
         */
        private void initFields() {
            sender = SignalingMessages.Conference.getDefaultInstance();
            receiver = SignalingMessages.Track.getDefaultInstance();
            payload = SignalingMessages.Session.getDefaultInstance();
            extra = SignalingMessages.UserList.getDefaultInstance();
            ext = SignalingMessages.MediaState.getDefaultInstance();
        }

        public Envelope getDefaultInstanceValue() {
            return DEFAULT_INSTANCE;
        }

        public static Envelope getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Envelope getDefaultInstanceForType() {
            return getDefaultInstanceValue();
        }

        /**
         * Presence comes from the bit alone, so a field set to its default instance still reports
         * true and is still written under its field number.
         */
        public boolean hasSender() {
            return ((bitField & 0x00000001) == 0x00000001);
        }

        public SignalingMessages.Conference getSender() {
            return sender;
        }

        public boolean hasReceiver() {
            return ((bitField & 0x00000002) == 0x00000002);
        }

        public SignalingMessages.Track getReceiver() {
            return receiver;
        }

        public boolean hasPayload() {
            return ((bitField & 0x00000004) == 0x00000004);
        }

        public SignalingMessages.Session getPayload() {
            return payload;
        }

        public boolean hasExtra() {
            return ((bitField & 0x00000008) == 0x00000008);
        }

        public SignalingMessages.UserList getExtra() {
            return extra;
        }

        public boolean hasExt() {
            return ((bitField & 0x00000010) == 0x00000010);
        }

        public SignalingMessages.MediaState getExt() {
            return ext;
        }

        /**
         * -1 means not yet computed and 1 means initialized. No check here can fail, so 1 is the
         * only value ever stored.
         */
        private int memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            int isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the set fields in ascending field-number order, each as tag, length prefix and
         * bytes; unset fields take no bytes. Example: with only sender and ext set, the output is
         * field 1 followed by field 5.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // caches the serialized sizes before writing
            getSerializedSize();

            if (((bitField & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, sender);
            }

            if (((bitField & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, receiver);
            }

            if (((bitField & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, payload);
            }

            if (((bitField & 0x00000008) == 0x00000008)) {
                output.writeMessage(4, extra);
            }

            if (((bitField & 0x00000010) == 0x00000010)) {
                output.writeMessage(5, ext);
            }
        }

        /**
         * -1 means not yet computed. Once set, the cache holds for the object's lifetime, because
         * the fields and the mask are fixed after buildUnchecked returns.
         */
        private int memoizedSize = -1;

        /**
         * Adds computeMessageSize for each set field, which covers the tag size, the length-prefix
         * size and the sub-message's own serialized size, then caches the total. An Envelope with
         * no bits set has size 0 and writes nothing.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;

            if (((bitField & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, sender);
            }

            if (((bitField & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeMessageSize(2, receiver);
            }

            if (((bitField & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeMessageSize(3, payload);
            }

            if (((bitField & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeMessageSize(4, extra);
            }

            if (((bitField & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeMessageSize(5, ext);
            }

            memoizedSize = size;
            return size;
        }

        /**
         * Returns a fresh builder with every bit clear and every field at its default.
         */
        public static EnvelopeBuilder newBuilder() {
            return EnvelopeBuilder.create();
        }

        public EnvelopeBuilder createBuilder() {
            return newBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        /**
         * Copies the set fields of the given Envelope into a new builder. Passing the default
         * instance yields an empty builder because of the identity shortcut in mergeFromEnvelope.
         */
        public static EnvelopeBuilder newBuilderFrom(Envelope envelope) {
            return newBuilder().mergeFromEnvelope(envelope);
        }

        public EnvelopeBuilder copyToBuilder() {
            return newBuilderFrom(this);
        }

        /**
         * Exposes copyToBuilder under the base MessageLite contract.
         */
        @Override
        public MessageLite.Builder toBuilder() {
            return copyToBuilder();
        }

        /**
         * Java serialization uses whatever replacement object the base class provides.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Message pairing an unsigned 32-bit sequence (field 1, bit 0x01) with an Envelope detail
     * (field 2, bit 0x02). It is the only type here with a parseFrom entry point, so bytes reach
     * an Envelope through this message's detail field.
     */
    public static final class SessionInfo extends GeneratedMessageLite
            implements SessionInfoOrBuilder {
        /**
         * Builder with the same set, merge and build cycle as EnvelopeBuilder, covering one scalar
         * field and one embedded field.
         */
        public static final class SessionInfoBuilder extends GeneratedMessageLite.Builder implements SessionInfoOrBuilder {
            private int bitField;
            /**
             * A Java int holding an unsigned 32-bit wire value. Values above 2147483647 read back
             * as negative: 4294967295 becomes -1, and writeUInt32 writes that back as the same
             * 32-bit pattern.
             */
            private int sequence;
            private SignalMessages.Envelope detail;

            /**
             * sequence starts at 0 by Java default; detail is seeded so getDetail never returns
             * null.
             */
            private SessionInfoBuilder() {
                detail = SignalMessages.Envelope.getDefaultInstance();

                initFields();
            }

            private void initFields() {
            }

            private static SessionInfoBuilder create() {
                return new SessionInfoBuilder();
            }

            /**
             * Zeroes sequence and resets detail, and clears both bits, so the mask ends at 0 and a
             * later mergeDetail stores its value instead of merging.
             */
            public SessionInfoBuilder clear_2() {
                super.clear();

                sequence = 0;
                bitField = (bitField & ~0x00000001);

                detail = SignalMessages.Envelope.getDefaultInstance();
                bitField = (bitField & ~0x00000002);

                return this;
            }

            @Override
            public SessionInfoBuilder clear() {
                return clear_2();
            }

            /**
             * Snapshot-and-merge copy, like EnvelopeBuilder.clone_4. The detail reference is
             * shared with the source builder.
             */
            public SessionInfoBuilder clone_4() {
                return create().mergeFromSessionInfo(buildUnchecked());
            }

            public AbstractMessageLite.Builder clone_3() {
                return clone_4();
            }

            public MessageLite.Builder clone_2() {
                return clone_4();
            }

            /**
             * sequence is a scalar, so a set value in other overwrites this builder's value, while
             * detail is combined field by field through mergeDetail. Example: this builder has
             * sequence 3 and a detail with a sender; other has sequence 7 and a detail with a
             * payload. The result has sequence 7 and a detail with both.
             */
            public SessionInfoBuilder mergeFromSessionInfo(SessionInfo other) {
                if (other == SessionInfo.getDefaultInstance())
                    return this;

                if (other.hasSequence()) {
                    setSequence(other.getSequence());
                }

                if (other.hasDetail()) {
                    mergeDetail(other.getDetail());
                }

                return this;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFromSessionInfo((SessionInfo) other);
            }

            @Override
            public SessionInfoBuilder clone() {
                return clone_4();
            }

            /**
             * Tag 8 is field 1 as a varint (1<<3|0), and tag 18 is field 2, length-delimited
             * (2<<3|2). Tag 0 and unknown tags behave as in Envelope's loop.
             */
            public SessionInfoBuilder mergeFrom_2(CodedInputStream input,
                                                  ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            return this;
                        }

                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }

                        // A repeated field 1 simply overwrites the earlier value, so the last one
                        // read wins.
                        case 8: {
                            bitField |= 0x00000001;
                            sequence = input.readUInt32();
                            break;
                        }

                        // Same merge-then-read pattern as Envelope's embedded fields. The nested
                        // EnvelopeBuilder runs its own tag loop within the limit readMessage sets,
                        // and that loop is where the five Envelope sub-messages are decoded.
                        case 18: {
                            SignalMessages.Envelope.EnvelopeBuilder subBuilder = SignalMessages.Envelope.newBuilder();
                            if (hasDetail()) {
                                subBuilder.mergeFromEnvelope(getDetail());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            setDetail(subBuilder.buildUnchecked());
                            break;
                        }
                    }
                }
            }

            @Override
            public SessionInfoBuilder mergeFrom(CodedInputStream input,
                                                 ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom_2(input, extensionRegistry);
            }

            /**
             * Accepts any int, including negative values, which go out as the matching unsigned
             * 32-bit value.
             */
            public SessionInfoBuilder setSequence(int value) {
                bitField |= 0x00000001;
                sequence = value;
                return this;
            }

            public boolean hasDetail() {
                return ((bitField & 0x00000002) == 0x00000002);
            }

            public SignalMessages.Envelope getDetail() {
                return detail;
            }

            /**
             * Replaces detail and sets bit 0x02; null throws before any state changes.
             */
            public SessionInfoBuilder setDetail(SignalMessages.Envelope value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                detail = value;

                bitField |= 0x00000002;
                return this;
            }

            /**
             * Builds through buildChecked, which never throws for Envelope, then sets bit 0x02.
             */
            public SessionInfoBuilder setDetail(
                    SignalMessages.Envelope.EnvelopeBuilder builderForValue) {
                detail = builderForValue.buildChecked();

                bitField |= 0x00000002;
                return this;
            }

            /**
             * When detail is set and not the shared default, it is copied into a new
             * EnvelopeBuilder and value is merged into that copy, so each of the five sub-messages
             * combines in turn; otherwise value is stored as is. Bit 0x02 ends up set in both
             * cases.
             */
            public SessionInfoBuilder mergeDetail(SignalMessages.Envelope value) {
                if (((bitField & 0x00000002) == 0x00000002) &&
                        detail != SignalMessages.Envelope.getDefaultInstance()) {
                    detail =
                            SignalMessages.Envelope.newBuilderFrom(detail).mergeFromEnvelope(value).buildUnchecked();
                } else {
                    detail = value;
                }
                bitField |= 0x00000002;
                return this;
            }

            public SessionInfo getDefaultInstanceForType_2() {
                return SessionInfo.getDefaultInstance();
            }

            @Override
            public SessionInfo getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * Used by parseFrom to turn an incomplete result into the checked
             * InvalidProtocolBufferException that parseFrom declares. SessionInfo.isInitialized
             * only returns true, so in practice it returns the result.
             */
            private SessionInfo buildParsed() throws InvalidProtocolBufferException {
                SessionInfo result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Same check as buildParsed, but it throws the unchecked exception; for this type it
             * never throws.
             */
            public SessionInfo buildChecked() {
                SessionInfo result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies sequence, detail and both bits one to one, so the result's mask matches the
             * builder's two low bits.
             */
            public SessionInfo buildUnchecked() {
                SessionInfo result = new SessionInfo(this);
                int from_bitField = bitField;
                int to_bitField = 0;
                if (((from_bitField & 0x00000001) == 0x00000001)) {
                    to_bitField |= 0x00000001;
                }
                result.sequence = sequence;
                if (((from_bitField & 0x00000002) == 0x00000002)) {
                    to_bitField |= 0x00000002;
                }
                result.detail = detail;
                result.bitField = to_bitField;
                return result;
            }
        }

        /**
         * Shared empty SessionInfo that mergeFromSessionInfo compares against by identity.
         */
        private static final SessionInfo DEFAULT_INSTANCE;

        static {
            // The boolean constructor leaves detail null until initFields runs on the next line.
            DEFAULT_INSTANCE = new SessionInfo(true);
            DEFAULT_INSTANCE.initFields();
        }

        private int bitField;
        private int sequence;
        private SignalMessages.Envelope detail;

        private SessionInfo(SessionInfoBuilder builder) {
            super(builder);
        }

        private SessionInfo(boolean noInit) {
        }

        private void initFields() {
            sequence = 0;
            detail = SignalMessages.Envelope.getDefaultInstance();
        }

        public SessionInfo getDefaultInstanceValue() {
            return DEFAULT_INSTANCE;
        }

        public static SessionInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public SessionInfo getDefaultInstanceForType() {
            return getDefaultInstanceValue();
        }

        /**
         * Tells an unset sequence apart from one explicitly set to 0; both make getSequence return
         * 0.
         */
        public boolean hasSequence() {
            return ((bitField & 0x00000001) == 0x00000001);
        }

        public int getSequence() {
            return sequence;
        }

        public boolean hasDetail() {
            return ((bitField & 0x00000002) == 0x00000002);
        }

        public SignalMessages.Envelope getDetail() {
            return detail;
        }

        /**
         * Holds -1 until the first call and 1 afterwards; no check here can fail.
         */
        private int memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            int isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes sequence as a varint under field 1, then detail as a length-delimited message
         * under field 2, each only when its bit is set.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // caches the serialized sizes before writing
            getSerializedSize();
            if (((bitField & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, sequence);
            }

            if (((bitField & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, detail);
            }
        }

        private int memoizedSize = -1;

        /**
         * Example: with only sequence = 1 set, computeUInt32Size(1, 1) gives 1 tag byte plus 1
         * varint byte, so the size is 2. Adding detail adds a tag byte, a length prefix and the
         * Envelope's own cached size.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;

            if (((bitField & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeUInt32Size(1, sequence);
            }

            if (((bitField & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeMessageSize(2, detail);
            }

            memoizedSize = size;
            return size;
        }

        /**
         * The base builder's mergeFrom(ByteString) reads the bytes into a CodedInputStream and
         * reaches mergeFrom_2 through the overridden mergeFrom. It returns the base builder type,
         * hence the cast. Malformed input surfaces as InvalidProtocolBufferException.
         */
        public static SessionInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ((SessionInfoBuilder) newBuilder().mergeFrom(data)).buildParsed();
        }

        /**
         * Returns a fresh builder with both bits clear.
         */
        public static SessionInfoBuilder newBuilder() {
            return SessionInfoBuilder.create();
        }

        public SessionInfoBuilder createBuilder() {
            return newBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        /**
         * Copies the set fields of the given SessionInfo into a new builder; the default instance
         * yields an empty builder.
         */
        public static SessionInfoBuilder newBuilderFrom(SessionInfo envelope) {
            return newBuilder().mergeFromSessionInfo(envelope);
        }

        public SessionInfoBuilder copyToBuilder() {
            return newBuilderFrom(this);
        }

        /**
         * Exposes copyToBuilder under the base MessageLite contract.
         */
        @Override
        public MessageLite.Builder toBuilder() {
            return copyToBuilder();
        }

        /**
         * Java serialization uses whatever replacement object the base class provides.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
    }
}
