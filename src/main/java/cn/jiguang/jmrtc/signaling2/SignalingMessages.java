/*
 * Defines Protocol Buffers lite message types and their enums: Conference (ids, a media type, a
 * call signal, a payload and a timestamp), Track, Session, Member, UserList (a sequence number
 * plus repeated Member) and MediaState (a flag plus a nested Conference). Each message is
 * immutable once built: a nested builder collects field values and presence bits, and
 * buildPartialImpl copies them into a new message, remapping bits where the two layouts differ.
 * Encoding calls getSerializedSize, whose result is memoized, and then writeTo, which emits only
 * fields whose presence bit is set, in field-number order. Decoding runs through mergeFrom_2,
 * which reads tags until the input or the current limit ends. Repeated fields are copy-on-write
 * lists shared between builders and built messages, and each type's default instance, made in a
 * static block, is the empty value and an identity shortcut in every merge.
 */
package cn.jiguang.jmrtc.signaling2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds the three enums and six message classes as static nested types; it declares no fields or
 * methods of its own.
 */
public final class SignalingMessages {

   /**
    * Each constant carries a wire number separate from its position: AUDIO has ordinal 0 but is
    * encoded as 1. Encoding goes through getNumber and decoding through forNumber rather than
    * through ordinal().
    */
   public enum MediaType2 implements Internal.EnumLite {
        AUDIO(0, 1),
        VIDEO(1, 2),
        ;

        @Override
        public final int getNumber() { return value; }

        /**
         * Maps a decoded wire number back to a constant. Any other number, such as 0 or 3, yields
         * null, and each parser here then drops the field instead of failing.
         */
        public static MediaType2 forNumber(int value) {
            switch (value) {
                case 1: return AUDIO;
                case 2: return VIDEO;
                default: return null;
            }
        }

        /**
         * Adapts forNumber to the protobuf EnumLiteMap interface, so library code can resolve wire
         * numbers without knowing this enum's switch.
         */
        private static Internal.EnumLiteMap<MediaType2>
            internalValueMap =
              new Internal.EnumLiteMap<MediaType2>() {
                public MediaType2 findValueByNumber(int number) {
                  return MediaType2.forNumber(number);
                }
              };

        /**
         * The wire number written by writeEnum and matched by forNumber.
         */
        private final int value;

        /**
         * Only the second argument is kept, as the wire number.
         */
        private MediaType2(int index, int value) {
            this.value = value;
        }

    }

    /**
     * The seven constants have wire numbers 1 to 7 in declaration order, so each number is its
     * ordinal plus one: INVITE is 1 and HANGUP is 7.
     */
    public enum CallSignal implements Internal.EnumLite {
        INVITE(0, 1),
        RINGING(1, 2),
        ACCEPT(2, 3),
        BUSY(3, 4),
        CANCEL(4, 5),
        REFUSE(5, 6),
        HANGUP(6, 7),
        ;

        @Override
        public final int getNumber() { return value; }

        /**
         * Returns null for numbers outside 1 to 7, such as 0 or 8; Conference's parser then leaves
         * action_ and its presence bit as they were.
         */
        public static CallSignal forNumber(int value) {
            switch (value) {
                case 1: return INVITE;
                case 2: return RINGING;
                case 3: return ACCEPT;
                case 4: return BUSY;
                case 5: return CANCEL;
                case 6: return REFUSE;
                case 7: return HANGUP;
                default: return null;
            }
        }

        /**
         * Exposes forNumber through the protobuf EnumLiteMap interface.
         */
        private static Internal.EnumLiteMap<CallSignal>
            internalValueMap =
              new Internal.EnumLiteMap<CallSignal>() {
                public CallSignal findValueByNumber(int number) {
                  return CallSignal.forNumber(number);
                }
              };

        private final int value;

        private CallSignal(int index, int value) {
            this.value = value;
        }

    }

    /**
     * The three constants have wire numbers 1 to 3 in declaration order; Track stores one of them
     * as its resolution field.
     */
    public enum VideoResolution implements Internal.EnumLite {
        SD(0, 1),
        HD(1, 2),
        HDP(2, 3),
        ;

        @Override
        public final int getNumber() { return value; }

        /**
         * Returns null for any number other than 1, 2 or 3, which makes Track's parser skip the
         * resolution field.
         */
        public static VideoResolution forNumber(int value) {
            switch (value) {
                case 1: return SD;
                case 2: return HD;
                case 3: return HDP;
                default: return null;
            }
        }

        /**
         * Exposes forNumber through the protobuf EnumLiteMap interface.
         */
        private static Internal.EnumLiteMap<VideoResolution>
            internalValueMap =
              new Internal.EnumLiteMap<VideoResolution>() {
                public VideoResolution findValueByNumber(int number) {
                  return VideoResolution.forNumber(number);
                }
              };

        private final int value;

        private VideoResolution(int index, int value) {
            this.value = value;
        }

    }

  /**
   * Declares no accessors of its own; Conference and its builder both implement it, so either one
   * can be passed where a MessageLiteOrBuilder is expected.
   */
  public interface ConferenceOrBuilder
      extends MessageLiteOrBuilder {
  }

  /**
   * Immutable message whose fields are assigned only by the builder's buildPartialImpl or, for the
   * default instance, by initFields. Presence lives in bitField0 as 0x01 conferenceId, 0x02
   * mediaType, 0x04 action, 0x08 payload and 0x10 timestamp. The two id lists have no bit; they
   * count as present when they are non-empty.
   */
  public  static final class Conference extends
      GeneratedMessageLite implements
      ConferenceOrBuilder {

    /**
     * Leaves every field unassigned; buildPartialImpl fills them, and sets bitField0, before it
     * hands the message out.
     */
    private Conference(ConferenceBuilder builder) {
      super(builder);
    }
    /**
     * Used by the static block below to make the default instance without going through a builder.
     */
    private Conference(boolean noInit) {}

    /**
     * Shared instance with every presence bit clear and the initFields defaults.
     * mergeFromConference compares against it by identity and returns at once when given it.
     */
    private static final Conference defaultInstance;
    public static Conference getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * Returns the static default instance, which getDefaultInstanceForType exposes through the
     * MessageLite interface.
     */
    public Conference defaultInstanceValue() {
      return defaultInstance;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
      return defaultInstanceValue();
    }

    /**
     * Presence bits for the optional scalar fields, laid out as in the class comment;
     * buildPartialImpl sets it and writeTo reads it.
     */
    private int bitField0;

    private long conferenceId_;

    /**
     * Tells an explicit 0 apart from an unset id, because getConferenceId returns 0 in both cases.
     */
    public boolean hasConferenceId() {
      return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public long getConferenceId() {
      return conferenceId_;
    }

    /**
     * Either an empty list, a list the builder froze with Collections.unmodifiableList, or a list
     * adopted from another message by mergeFromConference.
     */
    private java.util.List<Long> userIds_;

    /**
     * Returns the stored list itself, not a copy; for a built message it is one of the non-growing
     * forms listed at the field.
     */
    public java.util.List<Long>
        getUserIdsList() {
      return userIds_;
    }

    /**
     * Built the same way as userIds_ but written as field 3.
     */
    private java.util.List<Long> otherIds_;

    public java.util.List<Long>
        getOtherIdsList() {
      return otherIds_;
    }

    /**
     * Reads as AUDIO when unset, so hasMediaType is the only way to tell a sent AUDIO from a
     * missing value.
     */
    private MediaType2 mediaType_;

    public boolean hasMediaType() {
      return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public MediaType2 getMediaType() {
      return mediaType_;
    }

    /**
     * Reads as INVITE when unset; check hasAction before treating it as a received signal.
     */
    private CallSignal action_;

    public boolean hasAction() {
      return ((bitField0 & 0x00000004) == 0x00000004);
    }

    public CallSignal getAction() {
      return action_;
    }

    /**
     * Holds an immutable ByteString and defaults to ByteString.EMPTY, so getPayload does not
     * return null even when the payload was not sent.
     */
    private ByteString payload_;

    public boolean hasPayload() {
      return ((bitField0 & 0x00000008) == 0x00000008);
    }

    public ByteString getPayload() {
      return payload_;
    }

    /**
     * Written as uint64, so a negative long would take the full ten varint bytes on the wire.
     */
    private long timestamp_;

    public boolean hasTimestamp() {
      return ((bitField0 & 0x00000010) == 0x00000010);
    }

    public long getTimestamp() {
      return timestamp_;
    }

    /**
     * Sets the defaults for the default instance. The enum defaults are the first constants, AUDIO
     * and INVITE, because neither enum has a constant numbered 0.
     */
    private void initFields() {
      conferenceId_ = 0L;
      userIds_ = Collections.emptyList();
      otherIds_ = Collections.emptyList();
      mediaType_ = MediaType2.AUDIO;
      action_ = CallSignal.INVITE;
      payload_ = ByteString.EMPTY;
      timestamp_ = 0L;
    }

    /**
     * -1 means not yet checked and 1 means initialized; there are no required fields, so the check
     * always settles on 1.
     */
    private int memoizedIsInitialized = -1;

    /**
     * Caches the answer on first call; because no field is required, every instance reports true.
     */
    @Override
    public final boolean isInitialized() {
      int isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Emits each present field in ascending field-number order. The id lists are written unpacked,
     * one tag per element: userIds [5, 6] become the bytes 10 05 10 06.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size cache before any bytes are written; the returned value is not used in this
      // method.
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) output.writeUInt64(1, conferenceId_);
      for (int i = 0; i < userIds_.size(); i++) {
        output.writeUInt64(2, userIds_.get(i));
      }
      for (int i = 0; i < otherIds_.size(); i++) {
        output.writeUInt64(3, otherIds_.get(i));
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) output.writeEnum(4, mediaType_.getNumber());
      if (((bitField0 & 0x00000004) == 0x00000004)) output.writeEnum(5, action_.getNumber());
      if (((bitField0 & 0x00000008) == 0x00000008)) output.writeBytes(6, payload_);
      if (((bitField0 & 0x00000010) == 0x00000010)) output.writeUInt64(7, timestamp_);
    }

    /**
     * -1 means not yet computed. The cache stays valid because the fields do not change after
     * buildPartialImpl returns the message.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Adds up the tag and value bytes of every present field and of every list element, then
     * caches the total. For example, a conferenceId of 300 takes one tag byte and two varint
     * bytes, three in all.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt64Size(1, conferenceId_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < userIds_.size(); i++) {
          dataSize += CodedOutputStream
            .computeUInt64SizeNoTag(userIds_.get(i));
        }
        size += dataSize;
        // Fields 2 and 3 have one-byte tags (0x10 and 0x18), and the lists are written unpacked,
        // so each element adds exactly one tag byte: userIds [1, 200] give 1 + 2 data bytes plus 2
        // tag bytes, five in all.
        size += 1 * getUserIdsList().size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < otherIds_.size(); i++) {
          dataSize += CodedOutputStream
            .computeUInt64SizeNoTag(otherIds_.get(i));
        }
        size += dataSize;
        // Same per-element tag byte for field 3, matching the unpacked writes in writeTo.
        size += 1 * getOtherIdsList().size();
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeEnumSize(4, mediaType_.getNumber());
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeEnumSize(5, action_.getNumber());
      }
      // Counts the tag, the length varint and the bytes themselves: a 10-byte payload costs 1 + 1
      // + 10 = 12.
      if (((bitField0 & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(6, payload_);
      }
      if (((bitField0 & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeUInt64Size(7, timestamp_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Static and instance ways to get an empty builder, the latter also through the MessageLite
     * interface.
     */
    public static ConferenceBuilder newBuilder() { return ConferenceBuilder.create(); }
    public ConferenceBuilder newTypedBuilder() { return newBuilder(); }
    @Override
    public MessageLite.Builder newBuilderForType() { return newTypedBuilder(); }
    /**
     * Starts a builder that holds only the prototype's present fields and non-empty lists, so
     * unset fields keep the builder defaults.
     */
    public static ConferenceBuilder newBuilder(Conference prototype) {
      return newBuilder().mergeFromConference(prototype);
    }
    /**
     * Returns a builder pre-filled from this message, so a copy can be edited without touching the
     * original.
     */
    public ConferenceBuilder toTypedBuilder() { return newBuilder(this); }
    @Override
    public MessageLite.Builder toBuilder() { return toTypedBuilder(); }

    /**
     * Delegates Java serialization of the message to GeneratedMessageLite.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    static {
      // Built with the no-init constructor and then given defaults; bitField0 stays 0, so every
      // has-method on this instance returns false.
      defaultInstance = new Conference(true);
      defaultInstance.initFields();
    }

    /**
     * Mutable builder with a bit layout that differs from the message's: 0x01 conferenceId, 0x02
     * userIds list owned, 0x04 otherIds list owned, 0x08 mediaType, 0x10 action, 0x20 payload and
     * 0x40 timestamp. buildPartialImpl translates the presence bits into the message layout.
     */
    public static final class ConferenceBuilder extends
        GeneratedMessageLite.Builder
        implements ConferenceOrBuilder {

      /**
       * Fields start from their declared initializers, which match the message defaults.
       */
      private ConferenceBuilder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Has an empty body, so the constructor's call to it has no effect.
       */
      private void maybeForceBuilderInitialization() {
      }

      /**
       * The only place builders are constructed; newBuilder and clone_4 go through it.
       */
      private static ConferenceBuilder create() {
          return new ConferenceBuilder();
      }

      /**
       * Resets every field and clears its presence or ownership bit. The lists go back to the
       * shared empty list, so the next add makes a fresh copy.
       */
      public ConferenceBuilder clear_2() {
        super.clear();
        conferenceId_ = 0L;
        bitField0 = (bitField0 & ~0x00000001);
        userIds_ = Collections.emptyList();
        bitField0 = (bitField0 & ~0x00000002);
        otherIds_ = Collections.emptyList();
        bitField0 = (bitField0 & ~0x00000004);
        mediaType_ = MediaType2.AUDIO;
        bitField0 = (bitField0 & ~0x00000008);
        action_ = CallSignal.INVITE;
        bitField0 = (bitField0 & ~0x00000010);
        payload_ = ByteString.EMPTY;
        bitField0 = (bitField0 & ~0x00000020);
        timestamp_ = 0L;
        bitField0 = (bitField0 & ~0x00000040);
        return this;
      }

      /**
       * Freezes this builder's lists through buildPartialImpl and merges the snapshot into a fresh
       * builder. Both builders then share the frozen lists until either one adds an element and
       * copies.
       */
      public ConferenceBuilder clone_4() {
        return create().mergeFromConference(buildPartialImpl());
      }

      public Conference getDefaultInstanceForType_2() {
        return Conference.getDefaultInstance();
      }

      /**
       * Builds and runs the initialization check; isInitialized on Conference returns true, so the
       * result equals what buildPartialImpl produces.
       */
      public Conference buildMessage() {
        Conference result = buildPartialImpl();
        if (!result.isInitialized()) {
          throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every field into a new message and remaps presence bits. from_bitField0_ is read
       * before the list-ownership bits are cleared below. Example: builder bits 0x49 (id 0x01,
       * mediaType 0x08, timestamp 0x40) become message bits 0x13 (0x01, 0x02, 0x10).
       */
      public Conference buildPartialImpl() {
        Conference result = new Conference(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.conferenceId_ = conferenceId_;
        // Wraps an owned list as unmodifiable and gives up ownership, so a later add on this
        // builder copies instead of changing the message just built.
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          userIds_ = Collections.unmodifiableList(userIds_);
          bitField0 = (bitField0 & ~0x00000002);
        }
        result.userIds_ = userIds_;
        if (((bitField0 & 0x00000004) == 0x00000004)) {
          otherIds_ = Collections.unmodifiableList(otherIds_);
          bitField0 = (bitField0 & ~0x00000004);
        }
        result.otherIds_ = otherIds_;
        // The builder's mediaType bit 0x08 moves to the message's 0x02; the following bits each
        // shift down by two places in the same way.
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000002;
        }
        result.mediaType_ = mediaType_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000004;
        }
        result.action_ = action_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000008;
        }
        result.payload_ = payload_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000010;
        }
        result.timestamp_ = timestamp_;
        result.bitField0 = to_bitField0_;
        return result;
      }

      /**
       * The MessageLite-typed entry point; it returns the checked result of buildMessage.
       */
      @Override
      public MessageLite build() {
        return buildMessage();
      }

      /**
       * Returns the unchecked result of buildPartialImpl through the MessageLite interface.
       */
      @Override
      public MessageLite buildPartial() {
        return buildPartialImpl();
      }

      /**
       * Resets all fields through clear_2 and returns the same builder.
       */
      @Override
      public ConferenceBuilder clear() {
        return clear_2();
      }

      /**
       * Forwards to clone_4, as does clone_2 below, each declaring a different return type.
       */
      public AbstractMessageLite.Builder clone_3() {
        return clone_4();
      }

      public MessageLite.Builder clone_2() {
        return clone_4();
      }

      /**
       * Returns an independent builder; the lists stay shared and frozen until either side adds to
       * them.
       */
      @Override
      public ConferenceBuilder clone() {
        return clone_4();
      }

      @Override
      public Conference getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      /**
       * Conference has no required fields, so the builder reports itself initialized in every
       * state.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Casts and merges a parsed message; an argument of another message type makes the cast
       * throw ClassCastException.
       */
      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeFromConference((Conference) other);
      }

      /**
       * Delegates stream parsing to mergeFrom_2, keeping the Conference builder return type.
       */
      @Override
      public ConferenceBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom_2(input, extensionRegistry);
      }

      /**
       * Reads tags until input ends, merging each known field into this builder. Each tag is the
       * field number shifted left three bits OR'd with the wire type, so 8 is field 1 as varint
       * and 50 is field 6 as length-delimited. A field seen twice keeps its last value, and lists
       * grow.
       */
      public ConferenceBuilder mergeFrom_2(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the stream or at the current pushLimit, which is
            // also how a nested read of this message stops.
            case 0:
              return this;
            // Marks the id present before reading it, so a value of 0 is still emitted by writeTo.
            case 8:
              bitField0 |= 0x00000001;
              conferenceId_ = input.readUInt64();
              break;
            // Unpacked form of field 2: each occurrence adds one element after the list is made
            // owned.
            case 16:
              ensureUserIdsIsMutable();
              userIds_.add(input.readUInt64());
              break;
            case 18: {
              // packed encoding
              int limit = input.pushLimit(input.readRawVarint32());
              // Accepts the packed form too. pushLimit caps reading at the declared length, so
              // this loop stops when those bytes are used up: 03 01 02 03 after tag 0x12 adds ids
              // 1, 2 and 3. popLimit then restores the outer limit.
              while (input.getBytesUntilLimit() > 0) {
                addUserIds(input.readUInt64());
              }
              input.popLimit(limit);
              break;
            }
            // Unpacked form of field 3, handled like field 2 but on the other list.
            case 24:
              ensureOtherIdsIsMutable();
              otherIds_.add(input.readUInt64());
              break;
            case 26: {
              // packed encoding
              int limit = input.pushLimit(input.readRawVarint32());
              // Packed form of field 3; the limit arithmetic is the same as for tag 18.
              while (input.getBytesUntilLimit() > 0) {
                addOtherIds(input.readUInt64());
              }
              input.popLimit(limit);
              break;
            }
            // An unrecognized media number is read and dropped, leaving both the bit and any
            // earlier value unchanged.
            case 32: {
              MediaType2 value = MediaType2.forNumber(input.readEnum());
              if (value != null) {
                bitField0 |= 0x00000008;
                mediaType_ = value;
              }
              break;
            }
            // Unknown signal numbers are dropped in the same way, keeping the previous action and
            // its bit.
            case 40: {
              CallSignal value = CallSignal.forNumber(input.readEnum());
              if (value != null) {
                bitField0 |= 0x00000010;
                action_ = value;
              }
              break;
            }
            // readBytes consumes the length prefix and then that many bytes as an immutable
            // ByteString.
            case 50:
              bitField0 |= 0x00000020;
              payload_ = input.readBytes();
              break;
            // Timestamp uses the builder bit 0x40, which becomes the message bit 0x10 in
            // buildPartialImpl.
            case 56:
              bitField0 |= 0x00000040;
              timestamp_ = input.readUInt64();
              break;
            // parseUnknownField skips any other field so newer senders can add fields; it returns
            // false on an end-group tag, which ends this message.
            default:
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
          }
        }
      }
      /**
       * Builder presence and list-ownership bits, laid out as in the builder's class comment.
       */
      private int bitField0;

      private long conferenceId_ ;

      /**
       * Marks the field present even for 0, so writeTo includes it.
       */
      public ConferenceBuilder setConferenceId(long value) {
        bitField0 |= 0x00000001;
        conferenceId_ = value;
        return this;
      }

      /**
       * Starts as the shared empty list; ownership bit 0x02 records whether this builder holds its
       * own modifiable copy.
       */
      private java.util.List<Long> userIds_ = Collections.emptyList();
      /**
       * Copy-on-write: the first add after construction, clear, build or adoption copies into a
       * new ArrayList and sets 0x02. Later calls do nothing until that bit is cleared again.
       */
      private void ensureUserIdsIsMutable() {
        if (!((bitField0 & 0x00000002) == 0x00000002)) {
          userIds_ = new ArrayList<Long>(userIds_);
          bitField0 |= 0x00000002;
        }
      }

      /**
       * Appends one id, copying the list first if it is shared.
       */
      public ConferenceBuilder addUserIds(long value) {
        ensureUserIdsIsMutable();
        userIds_.add(value);
        return this;
      }
      /**
       * Takes ownership first, then appends every value in iteration order through the protobuf
       * helper.
       */
      public ConferenceBuilder addAllUserIds(
          Iterable<? extends Long> values) {
        ensureUserIdsIsMutable();
        AbstractMessageLite.Builder.addAll(
          values, userIds_);
        return this;
      }

      /**
       * Same ownership scheme as userIds_, but using bit 0x04.
       */
      private java.util.List<Long> otherIds_ = Collections.emptyList();
      /**
       * Copies otherIds_ once and sets 0x04, so built messages and other builders sharing the old
       * list are not affected.
       */
      private void ensureOtherIdsIsMutable() {
        if (!((bitField0 & 0x00000004) == 0x00000004)) {
          otherIds_ = new ArrayList<Long>(otherIds_);
          bitField0 |= 0x00000004;
        }
      }

      /**
       * Appends one id to field 3 after taking ownership.
       */
      public ConferenceBuilder addOtherIds(long value) {
        ensureOtherIdsIsMutable();
        otherIds_.add(value);
        return this;
      }
      /**
       * Bulk append to field 3 after taking ownership.
       */
      public ConferenceBuilder addAllOtherIds(
          Iterable<? extends Long> values) {
        ensureOtherIdsIsMutable();
        AbstractMessageLite.Builder.addAll(
          values, otherIds_);
        return this;
      }

      /**
       * Default AUDIO matches the message default, so an unset field reads the same before and
       * after building.
       */
      private MediaType2 mediaType_ = MediaType2.AUDIO;

      /**
       * Rejects null, since an enum field needs a constant to take its wire number from; the bit
       * is set only after the check passes.
       */
      public ConferenceBuilder setMediaType(MediaType2 value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000008;
        mediaType_ = value;
        return this;
      }

      private CallSignal action_ = CallSignal.INVITE;

      /**
       * Rejects null before touching state, so a failed call leaves the action and its bit
       * unchanged.
       */
      public ConferenceBuilder setAction(CallSignal value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000010;
        action_ = value;
        return this;
      }

      private ByteString payload_ = ByteString.EMPTY;

      /**
       * Stores the ByteString reference; ByteString is immutable, so sharing it with built
       * messages leaves no way to change them.
       */
      public ConferenceBuilder setPayload(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000020;
        payload_ = value;
        return this;
      }

      private long timestamp_ ;

      /**
       * Marks the timestamp present even when the value is 0.
       */
      public ConferenceBuilder setTimestamp(long value) {
        bitField0 |= 0x00000040;
        timestamp_ = value;
        return this;
      }

      /**
       * Scalars present in other overwrite this builder's values, and lists are appended: a
       * builder holding [1] merged with [2, 3] holds [1, 2, 3]. When this builder's list is empty
       * it adopts other's list by reference and drops ownership, so a later add copies it first.
       */
      public ConferenceBuilder mergeFromConference(Conference other) {
        if (other == Conference.getDefaultInstance()) return this;
        if (other.hasConferenceId()) {
          setConferenceId(other.getConferenceId());
        }
        if (!other.userIds_.isEmpty()) {
          if (userIds_.isEmpty()) {
            userIds_ = other.userIds_;
            bitField0 = (bitField0 & ~0x00000002);
          } else {
            ensureUserIdsIsMutable();
            userIds_.addAll(other.userIds_);
          }
        }
        if (!other.otherIds_.isEmpty()) {
          if (otherIds_.isEmpty()) {
            otherIds_ = other.otherIds_;
            bitField0 = (bitField0 & ~0x00000004);
          } else {
            ensureOtherIdsIsMutable();
            otherIds_.addAll(other.otherIds_);
          }
        }
        if (other.hasMediaType()) {
          setMediaType(other.getMediaType());
        }
        if (other.hasAction()) {
          setAction(other.getAction());
        }
        if (other.hasPayload()) {
          setPayload(other.getPayload());
        }
        if (other.hasTimestamp()) {
          setTimestamp(other.getTimestamp());
        }
        return this;
      }

    }
  }

  /**
   * Declares no accessors of its own; it is implemented by both Track and its builder.
   */
  public interface TrackOrBuilder
      extends MessageLiteOrBuilder {
  }

  /**
   * Immutable message with four optional scalar fields. Message and builder share one bit layout:
   * 0x01 mediaType, 0x02 bitrate, 0x04 channelCount and 0x08 resolution.
   */
  public  static final class Track extends
      GeneratedMessageLite implements
      TrackOrBuilder {

    /**
     * Fields are assigned afterwards by TrackBuilder.buildPartialImpl.
     */
    private Track(TrackBuilder builder) {
      super(builder);
    }
    private Track(boolean noInit) {}

    /**
     * Shared empty Track with no bits set; mergeFromTrack returns early when given it.
     */
    private static final Track defaultInstance;
    public static Track getDefaultInstance() {
      return defaultInstance;
    }

    public Track defaultInstanceValue() {
      return defaultInstance;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
      return defaultInstanceValue();
    }

    /**
     * Presence bits in the layout given in the class comment.
     */
    private int bitField0;

    private MediaType2 mediaType_;

    /**
     * Needed because getMediaType returns AUDIO whether or not a media type was sent.
     */
    public boolean hasMediaType() {
      return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public MediaType2 getMediaType() {
      return mediaType_;
    }

    /**
     * Written as uint64 field 2; any long round-trips, and negative values take ten varint bytes.
     */
    private long bitrate_;

    public boolean hasBitrate() {
      return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public long getBitrate() {
      return bitrate_;
    }

    /**
     * Written with writeUInt32, so a negative int is encoded as its unsigned 32-bit value and read
     * back by readUInt32 as the same int.
     */
    private int channelCount_;

    public boolean hasChannelCount() {
      return ((bitField0 & 0x00000004) == 0x00000004);
    }

    public int getChannelCount() {
      return channelCount_;
    }

    /**
     * Reads as SD when unset; check hasResolution to tell them apart.
     */
    private VideoResolution resolution_;

    public boolean hasResolution() {
      return ((bitField0 & 0x00000008) == 0x00000008);
    }

    public VideoResolution getResolution() {
      return resolution_;
    }

    /**
     * Defaults for the default instance: the first enum constants, AUDIO and SD, and zero numbers.
     */
    private void initFields() {
      mediaType_ = MediaType2.AUDIO;
      bitrate_ = 0L;
      channelCount_ = 0;
      resolution_ = VideoResolution.SD;
    }

    /**
     * -1 until first checked; Track has no required fields, so it becomes 1.
     */
    private int memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      int isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes present fields in order 1 to 4; unset fields cost no bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size cache before writing; the value is not used here.
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) output.writeEnum(1, mediaType_.getNumber());
      if (((bitField0 & 0x00000002) == 0x00000002)) output.writeUInt64(2, bitrate_);
      if (((bitField0 & 0x00000004) == 0x00000004)) output.writeUInt32(3, channelCount_);
      if (((bitField0 & 0x00000008) == 0x00000008)) output.writeEnum(4, resolution_.getNumber());
    }

    private int memoizedSerializedSize = -1;

    /**
     * Adds tag and varint sizes of the present fields and caches them: mediaType VIDEO plus
     * bitrate 1000 cost 2 + 3 = 5 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeEnumSize(1, mediaType_.getNumber());
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeUInt64Size(2, bitrate_);
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt32Size(3, channelCount_);
      }
      if (((bitField0 & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeEnumSize(4, resolution_.getNumber());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Static and interface-level ways to get an empty TrackBuilder.
     */
    public static TrackBuilder newBuilder() { return TrackBuilder.create(); }
    public TrackBuilder newTypedBuilder() { return newBuilder(); }
    @Override
    public MessageLite.Builder newBuilderForType() { return newTypedBuilder(); }
    /**
     * Copies only the prototype's present fields into a fresh builder.
     */
    public static TrackBuilder newBuilder(Track prototype) {
      return newBuilder().mergeFromTrack(prototype);
    }
    public TrackBuilder toTypedBuilder() { return newBuilder(this); }
    @Override
    public MessageLite.Builder toBuilder() { return toTypedBuilder(); }

    /**
     * Delegates Java serialization of the message to GeneratedMessageLite.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    static {
      // Default instance with initFields values and no presence bits.
      defaultInstance = new Track(true);
      defaultInstance.initFields();
    }

    /**
     * Builder whose bits match the message layout one to one, so buildPartialImpl copies them
     * unchanged.
     */
    public static final class TrackBuilder extends
        GeneratedMessageLite.Builder
        implements TrackOrBuilder {

      private TrackBuilder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static TrackBuilder create() {
          return new TrackBuilder();
      }

      /**
       * Resets each field to its default and clears its bit, so hasX on the next build returns
       * false.
       */
      public TrackBuilder clear_2() {
        super.clear();
        mediaType_ = MediaType2.AUDIO;
        bitField0 = (bitField0 & ~0x00000001);
        bitrate_ = 0L;
        bitField0 = (bitField0 & ~0x00000002);
        channelCount_ = 0;
        bitField0 = (bitField0 & ~0x00000004);
        resolution_ = VideoResolution.SD;
        bitField0 = (bitField0 & ~0x00000008);
        return this;
      }

      /**
       * Builds a snapshot and merges it into a new builder; with no lists there is nothing shared
       * to copy later.
       */
      public TrackBuilder clone_4() {
        return create().mergeFromTrack(buildPartialImpl());
      }

      public Track getDefaultInstanceForType_2() {
        return Track.getDefaultInstance();
      }

      /**
       * Checks initialization, which Track always passes, and returns the built message.
       */
      public Track buildMessage() {
        Track result = buildPartialImpl();
        if (!result.isInitialized()) {
          throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies all four fields, and copies each presence bit only if it was set in the builder.
       */
      public Track buildPartialImpl() {
        Track result = new Track(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.mediaType_ = mediaType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.bitrate_ = bitrate_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.channelCount_ = channelCount_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.resolution_ = resolution_;
        result.bitField0 = to_bitField0_;
        return result;
      }

      @Override
      public MessageLite build() {
        return buildMessage();
      }

      @Override
      public MessageLite buildPartial() {
        return buildPartialImpl();
      }

      @Override
      public TrackBuilder clear() {
        return clear_2();
      }

      public AbstractMessageLite.Builder clone_3() {
        return clone_4();
      }

      public MessageLite.Builder clone_2() {
        return clone_4();
      }

      @Override
      public TrackBuilder clone() {
        return clone_4();
      }

      @Override
      public Track getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      /**
       * Track has no required fields, so every builder state counts as initialized.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Casts to Track; any other message type throws ClassCastException.
       */
      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeFromTrack((Track) other);
      }

      @Override
      public TrackBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom_2(input, extensionRegistry);
      }

      /**
       * Reads tags 8, 16, 24 and 32 (fields 1 to 4, all varints) until readTag returns 0 or an
       * end-group tag is seen. Unknown fields are skipped.
       */
      public TrackBuilder mergeFrom_2(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            // An unknown media number is consumed and ignored; the field keeps its earlier value
            // and presence.
            case 8: {
              MediaType2 value = MediaType2.forNumber(input.readEnum());
              if (value != null) {
                bitField0 |= 0x00000001;
                mediaType_ = value;
              }
              break;
            }
            case 16:
              bitField0 |= 0x00000002;
              bitrate_ = input.readUInt64();
              break;
            // readUInt32 returns a Java int, so wire values above 2147483647 come back negative.
            case 24:
              bitField0 |= 0x00000004;
              channelCount_ = input.readUInt32();
              break;
            // Resolution numbers other than 1 to 3 are dropped without setting the bit.
            case 32: {
              VideoResolution value = VideoResolution.forNumber(input.readEnum());
              if (value != null) {
                bitField0 |= 0x00000008;
                resolution_ = value;
              }
              break;
            }
            default:
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
          }
        }
      }
      private int bitField0;

      private MediaType2 mediaType_ = MediaType2.AUDIO;

      public TrackBuilder setMediaType(MediaType2 value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        mediaType_ = value;
        return this;
      }

      private long bitrate_ ;

      /**
       * Marks the bitrate present even for 0.
       */
      public TrackBuilder setBitrate(long value) {
        bitField0 |= 0x00000002;
        bitrate_ = value;
        return this;
      }

      private int channelCount_ ;

      /**
       * Marks the channel count present even for 0.
       */
      public TrackBuilder setChannelCount(int value) {
        bitField0 |= 0x00000004;
        channelCount_ = value;
        return this;
      }

      private VideoResolution resolution_ = VideoResolution.SD;

      /**
       * Rejects null before the bit is set.
       */
      public TrackBuilder setResolution(VideoResolution value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000008;
        resolution_ = value;
        return this;
      }

      /**
       * Overwrites only the fields other marks present; the fields other lacks keep this builder's
       * values.
       */
      public TrackBuilder mergeFromTrack(Track other) {
        if (other == Track.getDefaultInstance()) return this;
        if (other.hasMediaType()) {
          setMediaType(other.getMediaType());
        }
        if (other.hasBitrate()) {
          setBitrate(other.getBitrate());
        }
        if (other.hasChannelCount()) {
          setChannelCount(other.getChannelCount());
        }
        if (other.hasResolution()) {
          setResolution(other.getResolution());
        }
        return this;
      }

    }
  }

  /**
   * Declares no accessors of its own; it is implemented by Session and its builder.
   */
  public interface SessionOrBuilder
      extends MessageLiteOrBuilder {
  }

  /**
   * Immutable message with three scalar fields. Message and builder share the bit layout 0x01
   * startTime, 0x02 priority and 0x04 endTime.
   */
  public  static final class Session extends
      GeneratedMessageLite implements
      SessionOrBuilder {

    /**
     * Fields are assigned by SessionBuilder.buildPartialImpl.
     */
    private Session(SessionBuilder builder) {
      super(builder);
    }
    private Session(boolean noInit) {}

    /**
     * Empty Session used as the default value and as the identity shortcut in mergeFromSession.
     */
    private static final Session defaultInstance;
    public static Session getDefaultInstance() {
      return defaultInstance;
    }

    public Session defaultInstanceValue() {
      return defaultInstance;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
      return defaultInstanceValue();
    }

    /**
     * Presence bits in the layout given in the class comment.
     */
    private int bitField0;

    private long startTime_;

    public boolean hasStartTime() {
      return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public long getStartTime() {
      return startTime_;
    }

    /**
     * Written as uint32; a negative priority is sent as five varint bytes plus one tag byte.
     */
    private int priority_;

    public boolean hasPriority() {
      return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public int getPriority() {
      return priority_;
    }

    /**
     * Reads 0 when unset, the same as an explicit 0; hasEndTime tells them apart.
     */
    private long endTime_;

    public boolean hasEndTime() {
      return ((bitField0 & 0x00000004) == 0x00000004);
    }

    public long getEndTime() {
      return endTime_;
    }

    /**
     * Zero defaults used only by the default instance.
     */
    private void initFields() {
      startTime_ = 0L;
      priority_ = 0;
      endTime_ = 0L;
    }

    /**
     * Settles on 1 at the first call, since Session has no required fields.
     */
    private int memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      int isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size cache, then writes the present fields in order 1 to 3.
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) output.writeUInt64(1, startTime_);
      if (((bitField0 & 0x00000002) == 0x00000002)) output.writeUInt32(2, priority_);
      if (((bitField0 & 0x00000004) == 0x00000004)) output.writeUInt64(3, endTime_);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Sums tag and varint bytes per present field: a startTime set to 0 still costs two bytes, one
     * for the tag and one for the zero.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt64Size(1, startTime_);
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeUInt32Size(2, priority_);
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt64Size(3, endTime_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Builder factories, static and through the MessageLite interface.
     */
    public static SessionBuilder newBuilder() { return SessionBuilder.create(); }
    public SessionBuilder newTypedBuilder() { return newBuilder(); }
    @Override
    public MessageLite.Builder newBuilderForType() { return newTypedBuilder(); }
    /**
     * Copies only the prototype's present fields.
     */
    public static SessionBuilder newBuilder(Session prototype) {
      return newBuilder().mergeFromSession(prototype);
    }
    public SessionBuilder toTypedBuilder() { return newBuilder(this); }
    @Override
    public MessageLite.Builder toBuilder() { return toTypedBuilder(); }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    static {
      // Default instance with zero fields and no bits set.
      defaultInstance = new Session(true);
      defaultInstance.initFields();
    }

    /**
     * Builder with the same bit layout as the message.
     */
    public static final class SessionBuilder extends
        GeneratedMessageLite.Builder
        implements SessionOrBuilder {

      private SessionBuilder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static SessionBuilder create() {
          return new SessionBuilder();
      }

      /**
       * Zeroes each field and clears its bit.
       */
      public SessionBuilder clear_2() {
        super.clear();
        startTime_ = 0L;
        bitField0 = (bitField0 & ~0x00000001);
        priority_ = 0;
        bitField0 = (bitField0 & ~0x00000002);
        endTime_ = 0L;
        bitField0 = (bitField0 & ~0x00000004);
        return this;
      }

      /**
       * New builder holding a snapshot of this one's fields and bits.
       */
      public SessionBuilder clone_4() {
        return create().mergeFromSession(buildPartialImpl());
      }

      public Session getDefaultInstanceForType_2() {
        return Session.getDefaultInstance();
      }

      /**
       * Builds and checks initialization; Session always passes.
       */
      public Session buildMessage() {
        Session result = buildPartialImpl();
        if (!result.isInitialized()) {
          throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the three fields and their presence bits one to one.
       */
      public Session buildPartialImpl() {
        Session result = new Session(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.startTime_ = startTime_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.priority_ = priority_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.endTime_ = endTime_;
        result.bitField0 = to_bitField0_;
        return result;
      }

      @Override
      public MessageLite build() {
        return buildMessage();
      }

      @Override
      public MessageLite buildPartial() {
        return buildPartialImpl();
      }

      @Override
      public SessionBuilder clear() {
        return clear_2();
      }

      public AbstractMessageLite.Builder clone_3() {
        return clone_4();
      }

      public MessageLite.Builder clone_2() {
        return clone_4();
      }

      @Override
      public SessionBuilder clone() {
        return clone_4();
      }

      @Override
      public Session getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      /**
       * No required fields, so this is true in every state.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Casts to Session; other message types throw ClassCastException.
       */
      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeFromSession((Session) other);
      }

      @Override
      public SessionBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom_2(input, extensionRegistry);
      }

      /**
       * Reads varint fields 1, 2 and 3 (tags 8, 16 and 24) until readTag returns 0; a repeated
       * field keeps its last value.
       */
      public SessionBuilder mergeFrom_2(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 8:
              bitField0 |= 0x00000001;
              startTime_ = input.readUInt64();
              break;
            case 16:
              bitField0 |= 0x00000002;
              // readUInt32 yields an int, so large unsigned values come back negative, matching
              // how writeTo sent them.
              priority_ = input.readUInt32();
              break;
            case 24:
              bitField0 |= 0x00000004;
              endTime_ = input.readUInt64();
              break;
            default:
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
          }
        }
      }
      private int bitField0;

      private long startTime_ ;

      /**
       * Marks the start time present even for 0.
       */
      public SessionBuilder setStartTime(long value) {
        bitField0 |= 0x00000001;
        startTime_ = value;
        return this;
      }

      private int priority_ ;

      /**
       * Marks the priority present even for 0.
       */
      public SessionBuilder setPriority(int value) {
        bitField0 |= 0x00000002;
        priority_ = value;
        return this;
      }

      private long endTime_ ;

      /**
       * Marks the end time present even for 0.
       */
      public SessionBuilder setEndTime(long value) {
        bitField0 |= 0x00000004;
        endTime_ = value;
        return this;
      }

      /**
       * Present fields in other overwrite: a builder with start 10 and end 20 merged with a
       * Session holding only end 30 ends with start 10 and end 30.
       */
      public SessionBuilder mergeFromSession(Session other) {
        if (other == Session.getDefaultInstance()) return this;
        if (other.hasStartTime()) {
          setStartTime(other.getStartTime());
        }
        if (other.hasPriority()) {
          setPriority(other.getPriority());
        }
        if (other.hasEndTime()) {
          setEndTime(other.getEndTime());
        }
        return this;
      }

    }
  }

  /**
   * Declares no accessors of its own; it is implemented by Member and its builder.
   */
  public interface MemberOrBuilder
      extends MessageLiteOrBuilder {
  }

  /**
   * Immutable message with a uint64 key and a uint32 level, the element type of UserList's
   * repeated field 2. Message and builder share the bits 0x01 key and 0x02 level.
   */
  public  static final class Member extends
      GeneratedMessageLite implements
      MemberOrBuilder {

    /**
     * Fields are assigned by MemberBuilder.buildPartialImpl.
     */
    private Member(MemberBuilder builder) {
      super(builder);
    }
    private Member(boolean noInit) {}

    /**
     * Empty Member used as the default value and as the identity shortcut in mergeFromMember.
     */
    private static final Member defaultInstance;
    public static Member getDefaultInstance() {
      return defaultInstance;
    }

    public Member defaultInstanceValue() {
      return defaultInstance;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
      return defaultInstanceValue();
    }

    /**
     * Presence bits 0x01 key and 0x02 level.
     */
    private int bitField0;

    private long key_;

    public boolean hasKey() {
      return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public long getKey() {
      return key_;
    }

    /**
     * Written as uint32, so a negative level takes five varint bytes.
     */
    private int level_;

    public boolean hasLevel() {
      return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public int getLevel() {
      return level_;
    }

    /**
     * Zero defaults used only by the default instance.
     */
    private void initFields() {
      key_ = 0L;
      level_ = 0;
    }

    /**
     * Becomes 1 on first check, since Member has no required fields.
     */
    private int memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      int isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Fills the size cache, then writes the key and level if present.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) output.writeUInt64(1, key_);
      if (((bitField0 & 0x00000002) == 0x00000002)) output.writeUInt32(2, level_);
    }

    private int memoizedSerializedSize = -1;

    /**
     * The cached total here is also the length UserList puts before this member: key 1 and level 2
     * give 4 bytes, and inside a UserList they cost 6 with the tag and length prefix.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt64Size(1, key_);
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeUInt32Size(2, level_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Builder factories, static and through the MessageLite interface.
     */
    public static MemberBuilder newBuilder() { return MemberBuilder.create(); }
    public MemberBuilder newTypedBuilder() { return newBuilder(); }
    @Override
    public MessageLite.Builder newBuilderForType() { return newTypedBuilder(); }
    /**
     * Copies only the prototype's present fields.
     */
    public static MemberBuilder newBuilder(Member prototype) {
      return newBuilder().mergeFromMember(prototype);
    }
    public MemberBuilder toTypedBuilder() { return newBuilder(this); }
    @Override
    public MessageLite.Builder toBuilder() { return toTypedBuilder(); }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    static {
      // Default instance with zero fields and no bits set.
      defaultInstance = new Member(true);
      defaultInstance.initFields();
    }

    /**
     * Builder with the same bit layout as the message; UserList's parser fills one per member.
     */
    public static final class MemberBuilder extends
        GeneratedMessageLite.Builder
        implements MemberOrBuilder {

      private MemberBuilder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static MemberBuilder create() {
          return new MemberBuilder();
      }

      /**
       * Zeroes both fields and clears their bits.
       */
      public MemberBuilder clear_2() {
        super.clear();
        key_ = 0L;
        bitField0 = (bitField0 & ~0x00000001);
        level_ = 0;
        bitField0 = (bitField0 & ~0x00000002);
        return this;
      }

      /**
       * New builder holding a snapshot of this one's fields.
       */
      public MemberBuilder clone_4() {
        return create().mergeFromMember(buildPartialImpl());
      }

      public Member getDefaultInstanceForType_2() {
        return Member.getDefaultInstance();
      }

      /**
       * Builds and checks initialization; Member always passes.
       */
      public Member buildMessage() {
        Member result = buildPartialImpl();
        if (!result.isInitialized()) {
          throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the key and level with their bits. UserList's parser calls it directly, without the
       * initialization check.
       */
      public Member buildPartialImpl() {
        Member result = new Member(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.key_ = key_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.level_ = level_;
        result.bitField0 = to_bitField0_;
        return result;
      }

      @Override
      public MessageLite build() {
        return buildMessage();
      }

      @Override
      public MessageLite buildPartial() {
        return buildPartialImpl();
      }

      @Override
      public MemberBuilder clear() {
        return clear_2();
      }

      public AbstractMessageLite.Builder clone_3() {
        return clone_4();
      }

      public MessageLite.Builder clone_2() {
        return clone_4();
      }

      @Override
      public MemberBuilder clone() {
        return clone_4();
      }

      @Override
      public Member getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      /**
       * No required fields, so every state counts as initialized.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Casts to Member; other message types throw ClassCastException.
       */
      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeFromMember((Member) other);
      }

      @Override
      public MemberBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom_2(input, extensionRegistry);
      }

      /**
       * Reads the key (tag 8) and level (tag 16). When UserList's readMessage calls it, the pushed
       * limit makes readTag return 0 at the end of the member's bytes.
       */
      public MemberBuilder mergeFrom_2(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 8:
              bitField0 |= 0x00000001;
              key_ = input.readUInt64();
              break;
            case 16:
              bitField0 |= 0x00000002;
              level_ = input.readUInt32();
              break;
            default:
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
          }
        }
      }
      private int bitField0;

      private long key_ ;

      /**
       * Marks the key present even for 0.
       */
      public MemberBuilder setKey(long value) {
        bitField0 |= 0x00000001;
        key_ = value;
        return this;
      }

      private int level_ ;

      /**
       * Marks the level present even for 0.
       */
      public MemberBuilder setLevel(int value) {
        bitField0 |= 0x00000002;
        level_ = value;
        return this;
      }

      /**
       * Overwrites only the fields other marks present.
       */
      public MemberBuilder mergeFromMember(Member other) {
        if (other == Member.getDefaultInstance()) return this;
        if (other.hasKey()) {
          setKey(other.getKey());
        }
        if (other.hasLevel()) {
          setLevel(other.getLevel());
        }
        return this;
      }

    }
  }

  /**
   * Declares no accessors of its own; it is implemented by UserList and its builder.
   */
  public interface UserListOrBuilder
      extends MessageLiteOrBuilder {
  }

  /**
   * Immutable message holding a uint64 sequence and repeated Member elements in the order
   * received. Only bit 0x01 (sequence) exists in the message; the members list counts as present
   * when non-empty.
   */
  public  static final class UserList extends
      GeneratedMessageLite implements
      UserListOrBuilder {

    /**
     * Fields are assigned by UserListBuilder.buildPartialImpl.
     */
    private UserList(UserListBuilder builder) {
      super(builder);
    }
    private UserList(boolean noInit) {}

    /**
     * Empty UserList used as the default value and as the identity shortcut in mergeFromList.
     */
    private static final UserList defaultInstance;
    public static UserList getDefaultInstance() {
      return defaultInstance;
    }

    public UserList defaultInstanceValue() {
      return defaultInstance;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
      return defaultInstanceValue();
    }

    private int bitField0;

    /**
     * Reads 0 when unset; hasSequence tells an explicit 0 apart.
     */
    private long sequence_;

    public boolean hasSequence() {
      return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public long getSequence() {
      return sequence_;
    }

    /**
     * Empty, unmodifiable after a build, or adopted by reference from another UserList by
     * mergeFromList.
     */
    private java.util.List<Member> members_;

    /**
     * Returns the stored list itself rather than a copy.
     */
    public java.util.List<Member> getMembersList() {
      return members_;
    }

    /**
     * Defaults for the default instance: sequence 0 and the shared empty list.
     */
    private void initFields() {
      sequence_ = 0L;
      members_ = Collections.emptyList();
    }

    /**
     * Becomes 1 on first check, since UserList has no required fields.
     */
    private int memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      int isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the sequence, then each member as tag 0x12, a length varint and the member's bytes,
     * in list order.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills this message's size cache before writing; the value is not used here.
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) output.writeUInt64(1, sequence_);
      for (int i = 0; i < members_.size(); i++) {
        output.writeMessage(2, members_.get(i));
      }
    }

    private int memoizedSerializedSize = -1;

    /**
     * computeMessageSize counts each member's tag, length prefix and body, taking the body size
     * from the member's own cached getSerializedSize.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt64Size(1, sequence_);
      }
      for (int i = 0; i < members_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, members_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Builder factories, static and through the MessageLite interface.
     */
    public static UserListBuilder newBuilder() { return UserListBuilder.create(); }
    public UserListBuilder newTypedBuilder() { return newBuilder(); }
    @Override
    public MessageLite.Builder newBuilderForType() { return newTypedBuilder(); }
    /**
     * Copies the prototype's sequence if present and adopts its members list.
     */
    public static UserListBuilder newBuilder(UserList prototype) {
      return newBuilder().mergeFromList(prototype);
    }
    public UserListBuilder toTypedBuilder() { return newBuilder(this); }
    @Override
    public MessageLite.Builder toBuilder() { return toTypedBuilder(); }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    static {
      // Default instance with sequence 0, no members and no bits set.
      defaultInstance = new UserList(true);
      defaultInstance.initFields();
    }

    /**
     * Builder bits are 0x01 sequence present and 0x02 members list owned; only the first is copied
     * into the message.
     */
    public static final class UserListBuilder extends
        GeneratedMessageLite.Builder
        implements UserListOrBuilder {

      private UserListBuilder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static UserListBuilder create() {
          return new UserListBuilder();
      }

      /**
       * Resets the sequence and returns the members to the shared empty list, clearing both bits.
       */
      public UserListBuilder clear_2() {
        super.clear();
        sequence_ = 0L;
        bitField0 = (bitField0 & ~0x00000001);
        members_ = Collections.emptyList();
        bitField0 = (bitField0 & ~0x00000002);
        return this;
      }

      /**
       * Freezes this builder's members list and shares it with the new builder; either side copies
       * on its next add.
       */
      public UserListBuilder clone_4() {
        return create().mergeFromList(buildPartialImpl());
      }

      public UserList getDefaultInstanceForType_2() {
        return UserList.getDefaultInstance();
      }

      /**
       * Builds and checks initialization; UserList always passes.
       */
      public UserList buildMessage() {
        UserList result = buildPartialImpl();
        if (!result.isInitialized()) {
          throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the sequence bit and freezes an owned members list before handing it to the
       * message.
       */
      public UserList buildPartialImpl() {
        UserList result = new UserList(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sequence_ = sequence_;
        // Without this freeze and the cleared ownership bit, a later addMembers on this builder
        // would change the list inside the message just built.
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          members_ = Collections.unmodifiableList(members_);
          bitField0 = (bitField0 & ~0x00000002);
        }
        result.members_ = members_;
        result.bitField0 = to_bitField0_;
        return result;
      }

      @Override
      public MessageLite build() {
        return buildMessage();
      }

      @Override
      public MessageLite buildPartial() {
        return buildPartialImpl();
      }

      @Override
      public UserListBuilder clear() {
        return clear_2();
      }

      public AbstractMessageLite.Builder clone_3() {
        return clone_4();
      }

      public MessageLite.Builder clone_2() {
        return clone_4();
      }

      @Override
      public UserListBuilder clone() {
        return clone_4();
      }

      @Override
      public UserList getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      /**
       * No required fields, so every state counts as initialized.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Casts to UserList; other message types throw ClassCastException.
       */
      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeFromList((UserList) other);
      }

      @Override
      public UserListBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom_2(input, extensionRegistry);
      }

      /**
       * Reads the sequence (tag 8) and one Member per tag 18 until readTag returns 0; a repeated
       * sequence keeps its last value.
       */
      public UserListBuilder mergeFrom_2(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 8:
              bitField0 |= 0x00000001;
              sequence_ = input.readUInt64();
              break;
            case 18: {
              // Each occurrence parses into a fresh builder inside the length limit that
              // readMessage pushes, then is appended without an initialization check.
              Member.MemberBuilder subBuilder = Member.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addMembers(subBuilder.buildPartialImpl());
              break;
            }
            default:
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
          }
        }
      }
      private int bitField0;

      private long sequence_ ;

      /**
       * Marks the sequence present even for 0.
       */
      public UserListBuilder setSequence(long value) {
        bitField0 |= 0x00000001;
        sequence_ = value;
        return this;
      }

      /**
       * Starts as the shared empty list; bit 0x02 records ownership of a modifiable copy.
       */
      private java.util.List<Member> members_ = Collections.emptyList();
      /**
       * Copies the list into a new ArrayList once and sets 0x02, so lists shared with built
       * messages or other builders are not changed.
       */
      private void ensureMembersIsMutable() {
        if (!((bitField0 & 0x00000002) == 0x00000002)) {
          members_ = new ArrayList<Member>(members_);
          bitField0 |= 0x00000002;
        }
      }

      /**
       * Rejects null before taking ownership, so a failed call leaves the list as it was.
       */
      public UserListBuilder addMembers(Member value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMembersIsMutable();
        members_.add(value);

        return this;
      }

      /**
       * Overwrites the sequence if other has one and appends its members; an empty members list
       * here adopts other's list by reference and drops ownership, so the next add copies it.
       */
      public UserListBuilder mergeFromList(UserList other) {
        if (other == UserList.getDefaultInstance()) return this;
        if (other.hasSequence()) {
          setSequence(other.getSequence());
        }
        if (!other.members_.isEmpty()) {
          if (members_.isEmpty()) {
            members_ = other.members_;
            bitField0 = (bitField0 & ~0x00000002);
          } else {
            ensureMembersIsMutable();
            members_.addAll(other.members_);
          }
        }
        return this;
      }

    }
  }

  /**
   * Declares no accessors of its own; it is implemented by MediaState and its builder.
   */
  public interface MediaStateOrBuilder
      extends MessageLiteOrBuilder {
  }

  /**
   * Immutable message holding a bool and a nested Conference. Message and builder share the bits
   * 0x01 enabled and 0x02 detail.
   */
  public  static final class MediaState extends
      GeneratedMessageLite implements
      MediaStateOrBuilder {

    /**
     * Fields are assigned by MediaStateBuilder.buildPartialImpl.
     */
    private MediaState(MediaStateBuilder builder) {
      super(builder);
    }
    private MediaState(boolean noInit) {}

    /**
     * Empty MediaState used as the default value and as the identity shortcut in mergeFromState.
     */
    private static final MediaState defaultInstance;
    public static MediaState getDefaultInstance() {
      return defaultInstance;
    }

    public MediaState defaultInstanceValue() {
      return defaultInstance;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
      return defaultInstanceValue();
    }

    private int bitField0;

    /**
     * Reads false when unset; hasEnabled tells an explicit false apart.
     */
    private boolean enabled_;

    public boolean hasEnabled() {
      return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public boolean getEnabled() {
      return enabled_;
    }

    /**
     * Holds Conference's default instance when unset rather than null, so getDetail can be read
     * without a null check; hasDetail tells whether one was sent.
     */
    private Conference detail_;

    public boolean hasDetail() {
      return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public Conference getDetail() {
      return detail_;
    }

    /**
     * Defaults for the default instance: false and the empty Conference.
     */
    private void initFields() {
      enabled_ = false;
      detail_ = Conference.getDefaultInstance();
    }

    /**
     * Becomes 1 on first check, since MediaState has no required fields.
     */
    private int memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      int isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the flag as field 1, then the detail as length-delimited field 2 with its own size as
     * the prefix.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size cache before writing; the value is not used here.
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) output.writeBool(1, enabled_);
      if (((bitField0 & 0x00000002) == 0x00000002)) output.writeMessage(2, detail_);
    }

    private int memoizedSerializedSize = -1;

    /**
     * A true flag costs two bytes; the detail costs its tag, a length varint and the Conference's
     * cached size.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBoolSize(1, enabled_);
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, detail_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Builder factories, static and through the MessageLite interface.
     */
    public static MediaStateBuilder newBuilder() { return MediaStateBuilder.create(); }
    public MediaStateBuilder newTypedBuilder() { return newBuilder(); }
    @Override
    public MessageLite.Builder newBuilderForType() { return newTypedBuilder(); }
    /**
     * Copies the prototype's flag and merges its detail through mergeFromState.
     */
    public static MediaStateBuilder newBuilder(MediaState prototype) {
      return newBuilder().mergeFromState(prototype);
    }
    public MediaStateBuilder toTypedBuilder() { return newBuilder(this); }
    @Override
    public MessageLite.Builder toBuilder() { return toTypedBuilder(); }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    static {
      // Default instance with enabled false, the empty Conference and no bits set.
      defaultInstance = new MediaState(true);
      defaultInstance.initFields();
    }

    /**
     * Builder with the same bit layout as the message; the nested detail is merged rather than
     * replaced when read from a stream or merged from another MediaState.
     */
    public static final class MediaStateBuilder extends
        GeneratedMessageLite.Builder
        implements MediaStateOrBuilder {

      private MediaStateBuilder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static MediaStateBuilder create() {
          return new MediaStateBuilder();
      }

      /**
       * Resets the flag and returns the detail to Conference's default instance, clearing both
       * bits.
       */
      public MediaStateBuilder clear_2() {
        super.clear();
        enabled_ = false;
        bitField0 = (bitField0 & ~0x00000001);
        detail_ = Conference.getDefaultInstance();
        bitField0 = (bitField0 & ~0x00000002);
        return this;
      }

      /**
       * The new builder starts with no detail, so mergeDetail inside mergeFromState takes the
       * snapshot's Conference by reference.
       */
      public MediaStateBuilder clone_4() {
        return create().mergeFromState(buildPartialImpl());
      }

      public MediaState getDefaultInstanceForType_2() {
        return MediaState.getDefaultInstance();
      }

      /**
       * Builds and checks initialization; MediaState always passes.
       */
      public MediaState buildMessage() {
        MediaState result = buildPartialImpl();
        if (!result.isInitialized()) {
          throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the flag and the Conference reference with their bits; the Conference is immutable,
       * so the builder and the message can share it.
       */
      public MediaState buildPartialImpl() {
        MediaState result = new MediaState(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.enabled_ = enabled_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.detail_ = detail_;
        result.bitField0 = to_bitField0_;
        return result;
      }

      @Override
      public MessageLite build() {
        return buildMessage();
      }

      @Override
      public MessageLite buildPartial() {
        return buildPartialImpl();
      }

      @Override
      public MediaStateBuilder clear() {
        return clear_2();
      }

      public AbstractMessageLite.Builder clone_3() {
        return clone_4();
      }

      public MessageLite.Builder clone_2() {
        return clone_4();
      }

      @Override
      public MediaStateBuilder clone() {
        return clone_4();
      }

      @Override
      public MediaState getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      /**
       * No required fields, so every state counts as initialized.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Casts to MediaState; other message types throw ClassCastException.
       */
      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeFromState((MediaState) other);
      }

      @Override
      public MediaStateBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom_2(input, extensionRegistry);
      }

      /**
       * Reads the flag (tag 8) and the detail (tag 18) until readTag returns 0; a repeated detail
       * is merged field by field rather than replaced.
       */
      public MediaStateBuilder mergeFrom_2(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 8:
              bitField0 |= 0x00000001;
              enabled_ = input.readBool();
              break;
            case 18: {
              // merge into the detail already present, if any
              Conference.ConferenceBuilder subBuilder = Conference.newBuilder();
              // A previous detail seeds the sub-builder, so new scalars overwrite and the id lists
              // append: earlier userIds [1] plus newly read [2] give [1, 2].
              if (hasDetail()) {
                subBuilder.mergeFromConference(getDetail());
              }
              input.readMessage(subBuilder, extensionRegistry);
              // Stores the merged result with setDetail, since the merging was already done in the
              // sub-builder.
              setDetail(subBuilder.buildPartialImpl());
              break;
            }
            default:
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
          }
        }
      }
      private int bitField0;

      private boolean enabled_ ;

      /**
       * Marks the flag present even when false.
       */
      public MediaStateBuilder setEnabled(boolean value) {
        bitField0 |= 0x00000001;
        enabled_ = value;
        return this;
      }

      /**
       * Starts as Conference's default instance, which mergeDetail treats the same as no detail.
       */
      private Conference detail_ = Conference.getDefaultInstance();

      /**
       * Reads the builder's own bits; the parser uses it to decide whether to seed the
       * sub-builder.
       */
      public boolean hasDetail() {
        return ((bitField0 & 0x00000002) == 0x00000002);
      }

      public Conference getDetail() {
        return detail_;
      }

      /**
       * Replaces the detail outright, discarding any earlier Conference, and rejects null first.
       */
      public MediaStateBuilder setDetail(Conference value) {
        if (value == null) {
          throw new NullPointerException();
        }
        detail_ = value;

        bitField0 |= 0x00000002;
        return this;
      }

      /**
       * With an existing non-default detail, builds a merged copy in which value's present fields
       * win: stored conferenceId 7 plus a value with timestamp 9 yields both. Otherwise it takes
       * value by reference.
       */
      public MediaStateBuilder mergeDetail(Conference value) {
        if (((bitField0 & 0x00000002) == 0x00000002) &&
            detail_ != Conference.getDefaultInstance()) {
          detail_ =
            Conference.newBuilder(detail_).mergeFromConference(value).buildPartialImpl();
        } else {
          detail_ = value;
        }

        bitField0 |= 0x00000002;
        return this;
      }

      /**
       * Overwrites the flag if other has one, and merges other's detail into this builder's
       * instead of replacing it.
       */
      public MediaStateBuilder mergeFromState(MediaState other) {
        if (other == MediaState.getDefaultInstance()) return this;
        if (other.hasEnabled()) {
          setEnabled(other.getEnabled());
        }
        if (other.hasDetail()) {
          mergeDetail(other.getDetail());
        }
        return this;
      }

    }
  }


}
