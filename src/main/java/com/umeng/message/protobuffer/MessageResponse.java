/*
 * Defines a protocol buffer push response message: a status code enum, a text description, and a
 * nested info message holding two int policies, a device-token string, a remaining tag count and a
 * tags string. Immutable messages come either from the stream-reading constructors, reached
 * through the PARSER instances, or from the builders' buildPartial. Each field's presence is
 * tracked in a bit mask that writeTo, getSerializedSize and the typed mergeFrom methods consult.
 * The outer class's static block builds the file descriptor from embedded data. Its assigner then
 * stores the message descriptors and field accessor tables in static fields that reflective access
 * and enum descriptor lookups read.
 */
package com.umeng.message.protobuffer;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder with no instances; it only carries the nested message types, the descriptor statics, the
 * parsers and the enum lookup map.
 */
public final class MessageResponse {

	private MessageResponse(){}
	/**
	 * No extensions are declared, so registration adds nothing to the registry.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry){
	}

	/**
	 * Returns the descriptor stored by DescriptorAssigner while this class's static block runs.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return fileDescriptor;
	}

	/**
	 * Immutable message with three optional fields; in bitField0_, bit 0x1 marks code, 0x2 marks
	 * description and 0x4 marks info as present.
	 */
	public static final class PushResponse extends
			GeneratedMessage implements
			PushResponseOrBuilder{
		/**
		 * Wire tags are derived as number << 3 | wire type: code (1, varint) gives tag 8,
		 * description (2, length-delimited) gives 18, and info (3, length-delimited) gives 26,
		 * matching the cases in the parsing constructor.
		 */
		public static final int CODE_FIELD_NUMBER = 1;
		public static final int DESCRIPTION_FIELD_NUMBER = 2;
		public static final int INFO_FIELD_NUMBER = 3;
		private static final long serialVersionUID = 0L;
		/**
		 * Shared parser used by every static parseFrom method and by the builder's parseAndMerge;
		 * it delegates to the stream-reading constructor.
		 */
		public static Parser<PushResponse> PARSER =
				new PushResponseParser();
		/**
		 * Used only to create the default instance; the flag is ignored, and the field values are
		 * set afterwards by initFields in the static block.
		 */
		private PushResponse(boolean noInit){
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}
		/**
		 * The empty message; the builder's mergeFrom compares against it by identity to skip a
		 * merge that would change nothing.
		 */
		private static final PushResponse defaultInstance=new PushResponse(true);
		static {
			// Must run after construction so that code_, description_ and info_ hold their
			// defaults instead of null.
			defaultInstance.initFields();
		}
		public static PushResponse getDefaultInstance() {return defaultInstance;}
		@Override
		public PushResponse getDefaultInstanceForType() {
			return defaultInstance;
		}
		/**
		 * Presence mask, filled by the parsing constructor or copied in by buildPartial; nothing
		 * changes it afterwards.
		 */
		private int bitField0_;
		private final UnknownFieldSet unknownFields;
		@Override
		public final UnknownFieldSet getUnknownFields(){
			return this.unknownFields;
		}
		/**
		 * Called by the protobuf runtime when a builder must report its changes to a parent
		 * builder.
		 */
		@Override
		protected Message.Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent){
			return newBuilderWithParent(parent);
		}
		public static final Descriptors.Descriptor
				getDescriptor(){
			return MessageResponse.pushResponseDescriptor;
		}
		@Override
		protected GeneratedMessage.FieldAccessorTable
				internalGetFieldAccessorTable() {
			// Accessors are bound on first use against the descriptor stored by
			// DescriptorAssigner, by matching the names in its table.
			return MessageResponse.pushResponseFieldAccessorTable
					.ensureFieldAccessorsInitialized(
							PushResponse.class, PushResponseBuilder.class);
		}
		/**
		 * Used by buildPartial, which assigns the field values and the presence mask right after
		 * this returns.
		 */
		private PushResponse(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}
		// Reads the fields of a message from the stream; unknown fields are kept
		private PushResponse(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Defaults are set first, so fields absent from the stream keep SUCCESS, the empty
			// string and the default info.
			initFields();
			UnknownFieldSet.Builder unknownFields =
					UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// readTag returns 0 at the end of input, and that value ends the loop.
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							done = true;
							break;
						}
						// Tag 8 is field 1 as a varint. A number with no constant, say 7, is
						// stored as unknown field 1 with value 7: hasCode stays false, but writeTo
						// still re-emits the number through the unknown fields.
						case 8: {
							int rawValue = input.readEnum();
							PushResponseCode value = PushResponseCode.forNumber(rawValue);
							if (value == null) {
								unknownFields.mergeVarintField(1, rawValue);
							} else {
								bitField0_ |= 0x00000001;
								code_ = value;
							}
							break;
						}
						// The bytes are kept without a UTF-8 check; getDescription decodes them
						// later, on demand.
						case 18: {
							bitField0_ |= 0x00000002;
							description_ = input.readBytes();
							break;
						}
						// When field 3 occurs more than once, the later copy is merged field by
						// field into the earlier one instead of replacing it.
						case 26: {
							PushResponseInfo.PushResponseInfoBuilder subBuilder = null;
							if (((bitField0_ & 0x00000004) == 0x00000004)) {
								subBuilder = info_.toBuilder();
							}
							info_ = input.readMessage(PushResponseInfo.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(info_);
								info_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000004;
							break;
						}
						// Unrecognized tags are saved into unknownFields; parseUnknownField
						// returns false on an end-group tag, which also stops the loop.
						default: {
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches this partly read message so that callers such as parseAndMerge can
				// recover the fields read before the error.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Other I/O failures are wrapped, so this constructor only ever throws
				// InvalidProtocolBufferException.
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike, so an unfinished message attached to an
				// exception still carries its unknown fields.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}
		/**
		 * Mutable builder whose own bitField0_ uses the same bit layout as the message;
		 * buildPartial copies that mask across.
		 */
		public static final class PushResponseBuilder extends
				GeneratedMessage.Builder
				implements PushResponseOrBuilder{
			public static final Descriptors.Descriptor
					getDescriptor() {
				return MessageResponse.pushResponseDescriptor;
			}

			@Override
			protected GeneratedMessage.FieldAccessorTable
					internalGetFieldAccessorTable() {
				return MessageResponse.pushResponseFieldAccessorTable
						.ensureFieldAccessorsInitialized(
								PushResponse.class, PushResponseBuilder.class);
			}
			/**
			 * Used by create; the parent-taking constructor serves builders nested under another
			 * builder.
			 */
			private PushResponseBuilder(){
				maybeForceBuilderInitialization();
			}
			private PushResponseBuilder(
					GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			/**
			 * When the runtime flag alwaysUseFieldBuilders is set, the info sub-builder is created
			 * up front rather than on the first getInfoBuilder call.
			 */
			private void maybeForceBuilderInitialization() {
				if (PushResponse.alwaysUseFieldBuilders) {
					getInfoFieldBuilder();
				}
			}
			private static PushResponseBuilder create() {
				return new PushResponseBuilder();
			}
			/**
			 * Resets every field to its default and clears all three presence bits; an existing
			 * info sub-builder is cleared in place rather than dropped.
			 */
			@Override
			public PushResponseBuilder clear() {
				super.clear();
				code_ = PushResponseCode.SUCCESS;
				bitField0_ = (bitField0_ & ~0x00000001);
				description_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				if (infoBuilder_ == null) {
					info_ = PushResponseInfo.getDefaultInstance();
				} else {
					infoBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}
			@Override
			public PushResponseBuilder clone(){
				// Builds a partial message and merges it into a fresh builder, so the clone shares
				// no sub-builder with this one.
				return create().mergeFrom(buildPartial());
			}
			@Override
			public Descriptors.Descriptor
					getDescriptorForType() {
				return MessageResponse.pushResponseDescriptor;
			}
			@Override
			public PushResponse
					getDefaultInstanceForType() {
				return PushResponse.getDefaultInstance();
			}
			@Override
			public PushResponse build() {
				PushResponse result = buildPartial();
				// This check cannot fail here, because PushResponse.isInitialized always returns
				// true.
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}
			@Override
			public PushResponse buildPartial() {
				PushResponse result = new PushResponse(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.code_ = code_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.description_ = description_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				// Whichever holder is active supplies info; once getInfoFieldBuilder has run,
				// info_ is null and infoBuilder_ holds the value.
				if (infoBuilder_ == null) {
					result.info_ = info_;
				} else {
					result.info_ = infoBuilder_.build();
				}
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}
			@Override
			public PushResponseBuilder mergeFrom(Message other) {
				return mergeTyped(other);
			}
			/**
			 * Dispatches to the typed merge for a PushResponse and otherwise falls back to the
			 * superclass's descriptor-based merge.
			 */
			public PushResponseBuilder mergeTyped(Message other) {
				if (other instanceof PushResponse) {
					return mergeFrom((PushResponse)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}
			public PushResponseBuilder mergeFrom(PushResponse other) {
				// Only fields marked present in other are copied, and merging the default instance
				// returns at once.
				if (other == PushResponse.getDefaultInstance()) return this;
				if (other.hasCode()) {
					setCode(other.getCode());
				}
				if (other.hasDescription()) {
					// Copies the stored form as it is, String or ByteString, without converting
					// it.
					bitField0_ |= 0x00000002;
					description_ = other.description_;
					onChanged();
				}
				if (other.hasInfo()) {
					// Merges rather than replaces, so fields present only in this builder's info
					// survive and fields present in other's info take other's values.
					mergeInfo(other.getInfo());
				}
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}
			@Override
			public final boolean isInitialized() {
				// There are no required fields, so a builder is always complete.
				return true;
			}
			@Override
			public PushResponseBuilder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return parseAndMerge(input, extensionRegistry);
			}
			// Merges whatever was parsed, also when parsing stops with an error
			public PushResponseBuilder parseAndMerge(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				// Stays null when the parser fails before creating any message; in that case
				// nothing is merged.
				PushResponse parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// The partial message is merged in the finally block before the exception
					// propagates to the caller.
					parsedMessage = (PushResponse) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			private int bitField0_;
			/**
			 * Defaults to SUCCESS, the enum's number 0.
			 */
			private PushResponseCode code_ = PushResponseCode.SUCCESS;
			@Override
			public boolean hasCode() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			@Override
			public PushResponseCode getCode() {
				return code_;
			}
			public PushResponseBuilder setCode(PushResponseCode value) {
				// A null is refused because absence is expressed by the presence bit, never by a
				// null field.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				code_ = value;
				onChanged();
				return this;
			}
			/**
			 * Clears the presence bit, so getCode returns SUCCESS again and writeTo omits field 1.
			 */
			public PushResponseBuilder clearCode() {
				bitField0_ = (bitField0_ & ~0x00000001);
				code_ = PushResponseCode.SUCCESS;
				onChanged();
				return this;
			}
			/**
			 * Holds either a String or a ByteString; each getter converts to the form it returns
			 * and caches that form.
			 */
			private Object description_ = "";
			@Override
			public boolean hasDescription() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			@Override
			public String getDescription() {
				// Decodes stored bytes to a String and caches it without checking UTF-8 validity.
				Object ref = description_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref)
							.toStringUtf8();
					description_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			@Override
			public ByteString getDescriptionBytes() {
				// Replaces a cached String with its UTF-8 bytes, so the next getDescription call
				// decodes them again.
				Object ref = description_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					description_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			public PushResponseBuilder setDescription(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				description_ = value;
				onChanged();
				return this;
			}
			public PushResponseBuilder clearDescription() {
				bitField0_ = (bitField0_ & ~0x00000002);
				// Resets to the default instance's value, which initFields sets to the empty
				// string.
				description_ = PushResponse.getDefaultInstance().getDescription();
				onChanged();
				return this;
			}
			public PushResponseBuilder setDescriptionBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				description_ = value;
				onChanged();
				return this;
			}
			/**
			 * Active only while infoBuilder_ is null; once the SingleFieldBuilder exists, this
			 * field is set to null and all reads go through infoBuilder_.
			 */
			private PushResponseInfo info_ = PushResponseInfo.getDefaultInstance();
			private SingleFieldBuilder<
					PushResponseInfo, PushResponseInfo.PushResponseInfoBuilder, InfoOrBuilder> infoBuilder_;
			@Override
			public boolean hasInfo() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			@Override
			public PushResponseInfo getInfo() {
				if (infoBuilder_ == null) {
					return info_;
				} else {
					return infoBuilder_.getMessage();
				}
			}
			public PushResponseBuilder setInfo(PushResponseInfo value) {
				// On the plain path a null is refused; with a sub-builder active, the value is
				// handed to it instead.
				if (infoBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					info_ = value;
					onChanged();
				} else {
					infoBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}
			public PushResponseBuilder setInfo(
					PushResponseInfo.PushResponseInfoBuilder builderForValue) {
				if (infoBuilder_ == null) {
					// The given builder is built right away, so later changes to builderForValue
					// do not reach this builder.
					info_ = builderForValue.build();
					onChanged();
				} else {
					infoBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000004;
				return this;
			}
			public PushResponseBuilder mergeInfo(PushResponseInfo value) {
				if (infoBuilder_ == null) {
					// If info is already present with launch policy 1 and value sets only tags,
					// the result keeps launch policy 1 and takes the new tags; if info was absent
					// or still the default instance, value is used as it is.
					if (((bitField0_ & 0x00000004) == 0x00000004) &&
							info_ != PushResponseInfo.getDefaultInstance()) {
						info_ =
								PushResponseInfo.newBuilder(info_).mergeFrom(value).buildPartial();
					} else {
						info_ = value;
					}
					onChanged();
				} else {
					infoBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}
			public PushResponseBuilder clearInfo() {
				// A live sub-builder is cleared in place; the presence bit is cleared in both
				// cases.
				if (infoBuilder_ == null) {
					info_ = PushResponseInfo.getDefaultInstance();
					onChanged();
				} else {
					infoBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}
			public PushResponseInfo.PushResponseInfoBuilder getInfoBuilder() {
				// Marks info present even before anything is changed through the returned builder,
				// and switches this builder to sub-builder mode for good.
				bitField0_ |= 0x00000004;
				onChanged();
				return getInfoFieldBuilder().getBuilder();
			}
			@Override
			public InfoOrBuilder getInfoOrBuilder() {
				// Returns the sub-builder's view when one exists and otherwise the stored message,
				// without creating a sub-builder.
				if (infoBuilder_ != null) {
					return infoBuilder_.getMessageOrBuilder();
				} else {
					return info_;
				}
			}
			private SingleFieldBuilder<
					PushResponseInfo, PushResponseInfo.PushResponseInfoBuilder, InfoOrBuilder>
					getInfoFieldBuilder() {
				if (infoBuilder_ == null) {
					// Created from the current info value, with this builder as the parent for
					// change notices and isClean telling it whether this builder has changed since
					// its last build.
					infoBuilder_ = new SingleFieldBuilder<
							PushResponseInfo, PushResponseInfo.PushResponseInfoBuilder, InfoOrBuilder>(
									info_,
									getParentForChildren(),
									isClean());
					// Drops the plain reference so that the sub-builder alone owns the value from
					// now on.
					info_ = null;
				}
				return infoBuilder_;
			}
		}
		/**
		 * Gives a builder created for a parent a way to report changes upward.
		 */
		protected PushResponseBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent){
			return new PushResponseBuilder(parent);
		}
		/**
		 * A value of -1 means not yet computed, and 1 means initialized.
		 */
		private byte memoizedIsInitialized=-1;
		@Override
		public final boolean isInitialized(){
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) return isInitialized==1;
			// Caches true on the first call, since there are no required fields to check.
			memoizedIsInitialized = 1;
			return true;
		}
		@Override
		public void writeTo(CodedOutputStream output)
				throws IOException{
			// Computes and caches all sizes first, the nested info's included, so that
			// writeMessage can use the cached size for the length prefix.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// The enum is written by its wire number; for example, SERVER_EXCEPTION is written
				// as 2.
				output.writeEnum(1, code_.getNumber());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getDescriptionBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeMessage(3, info_);
			}
			// Unknown fields, including enum numbers that had no constant, are written after the
			// known fields.
			getUnknownFields().writeTo(output);
		}
		/**
		 * Computed once and kept, since the message cannot change after it is built.
		 */
		private int memoizedSerializedSize = -1;
		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
						.computeEnumSize(1, code_.getNumber());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
						.computeBytesSize(2, getDescriptionBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
						.computeMessageSize(3, info_);
			}
			// Unknown fields are counted too, so a message parsed with extra fields keeps its full
			// size when written again.
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}
		@Override
		protected Object writeReplace()
				throws ObjectStreamException {
			// Hands Java serialization over to GeneratedMessage's replacement object.
			return super.writeReplace();
		}

		public static PushResponse parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			// Each parseFrom variant throws InvalidProtocolBufferException on malformed data, and
			// the InputStream and CodedInputStream forms may also throw IOException.
			return PARSER.parseFrom(data);
		}

		public static PushResponse parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static PushResponse parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static PushResponse parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static PushResponse parseFrom(InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}
		public static PushResponse parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		public static PushResponse parseDelimitedFrom(InputStream input)
				throws IOException {
			// Reads a varint length prefix and then that many bytes, so several messages can be
			// read in turn from one stream.
			return PARSER.parseDelimitedFrom(input);
		}
		public static PushResponse parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static PushResponse parseFrom(
				CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}
		public static PushResponse parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static PushResponseBuilder newBuilder() { return PushResponseBuilder.create(); }
		@Override
		public PushResponseBuilder newBuilderForType() { return newBuilder(); }
		/**
		 * Copies only the fields that the prototype marks present, through the builder's typed
		 * mergeFrom.
		 */
		public static PushResponseBuilder newBuilder(PushResponse prototype) { return newBuilder().mergeFrom(prototype);}
		@Override
		public PushResponseBuilder toBuilder() { return newBuilder(this); }
		/**
		 * Nested immutable message with five optional fields; bit 0x1 marks launch policy, 0x2 tag
		 * policy, 0x4 device tokens, 0x8 tag remain count and 0x10 tags.
		 */
		public static final class PushResponseInfo extends
				GeneratedMessage implements
				InfoOrBuilder{
			/**
			 * Wire tags follow number << 3 | wire type: 1 gives 8, 2 gives 16 and 4 gives 32 as
			 * varints, while 3 gives 26 and 5 gives 42 as length-delimited fields.
			 */
			public static final int LAUNCH_POLICY_FIELD_NUMBER = 1;
			public static final int TAG_POLICY_FIELD_NUMBER = 2;
			public static final int DEVICE_TOKENS_FIELD_NUMBER = 3;
			public static final int TAG_REMAIN_COUNT_FIELD_NUMBER = 4;
			public static final int TAGS_FIELD_NUMBER = 5;
			private static final long serialVersionUID = 0L;
			public static Parser<PushResponseInfo> PARSER =
					new InfoParser();
			/**
			 * Empty message created before its defaults are set; the static block right after
			 * calls initFields.
			 */
			private static final PushResponseInfo defaultInstance=new PushResponseInfo(true);
			static {
				defaultInstance.initFields();
			}
			/**
			 * Mutable builder for the info message; its bitField0_ uses the message's bit layout.
			 */
			public static final class PushResponseInfoBuilder extends
					GeneratedMessage.Builder
					implements InfoOrBuilder{
				public static final Descriptors.Descriptor
						getDescriptor() {
					return MessageResponse.infoDescriptor;
				}

				@Override
				protected GeneratedMessage.FieldAccessorTable
						internalGetFieldAccessorTable() {
					return MessageResponse.infoFieldAccessorTable
							.ensureFieldAccessorsInitialized(
									PushResponseInfo.class, PushResponseInfoBuilder.class);
				}
				private PushResponseInfoBuilder(){
					maybeForceBuilderInitialization();
				}
				private PushResponseInfoBuilder(
						GeneratedMessage.BuilderParent parent) {
					super(parent);
					maybeForceBuilderInitialization();
				}
				private void maybeForceBuilderInitialization() {
					// The info message has no message-typed fields, so there is nothing to create
					// even when the flag is set.
					if (PushResponseInfo.alwaysUseFieldBuilders) {
					}
				}
				private static PushResponseInfoBuilder create() {
					return new PushResponseInfoBuilder();
				}
				@Override
				public PushResponseInfoBuilder clear() {
					// Sets the three ints to 0 and both strings to the empty string, and clears
					// all five presence bits.
					super.clear();
					launchPolicy_ = 0;
					bitField0_ = (bitField0_ & ~0x00000001);
					tagPolicy_ = 0;
					bitField0_ = (bitField0_ & ~0x00000002);
					deviceTokens_ = "";
					bitField0_ = (bitField0_ & ~0x00000004);
					tagRemainCount_ = 0;
					bitField0_ = (bitField0_ & ~0x00000008);
					tags_ = "";
					bitField0_ = (bitField0_ & ~0x00000010);
					return this;
				}
				@Override
				public PushResponseInfoBuilder clone(){
					// Round-trips through buildPartial, so the clone is independent of this
					// builder.
					return create().mergeFrom(buildPartial());
				}
				@Override
				public Descriptors.Descriptor
						getDescriptorForType() {
					return MessageResponse.infoDescriptor;
				}
				@Override
				public PushResponseInfo
						getDefaultInstanceForType() {
					return PushResponseInfo.getDefaultInstance();
				}
				@Override
				public PushResponseInfo build() {
					PushResponseInfo result = buildPartial();
					// This check cannot fail, because PushResponseInfo.isInitialized always
					// returns true.
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}
				@Override
				public PushResponseInfo buildPartial() {
					// Copies every value, set or not, together with the five presence bits; a mask
					// of 0x11 gives a message where only launch policy and tags are present.
					PushResponseInfo result = new PushResponseInfo(this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						to_bitField0_ |= 0x00000001;
					}
					result.launchPolicy_ = launchPolicy_;
					if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
						to_bitField0_ |= 0x00000002;
					}
					result.tagPolicy_ = tagPolicy_;
					if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
						to_bitField0_ |= 0x00000004;
					}
					result.deviceTokens_ = deviceTokens_;
					if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
						to_bitField0_ |= 0x00000008;
					}
					result.tagRemainCount_ = tagRemainCount_;
					if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
						to_bitField0_ |= 0x00000010;
					}
					result.tags_ = tags_;
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}
				@Override
				public PushResponseInfoBuilder mergeFrom(Message other) {
					return mergeTyped(other);
				}
				/**
				 * Uses the typed merge for a PushResponseInfo and otherwise the superclass's
				 * reflective merge.
				 */
				public PushResponseInfoBuilder mergeTyped(Message other) {
					if (other instanceof PushResponseInfo) {
						return mergeFrom((PushResponseInfo)other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}
				public PushResponseInfoBuilder mergeFrom(PushResponseInfo other) {
					// Only fields present in other are copied, so unset fields here stay as they
					// are; the default instance is skipped at once.
					if (other == PushResponseInfo.getDefaultInstance()) return this;
					if (other.hasLaunchPolicy()) {
						setLaunchPolicy(other.getLaunchPolicy());
					}
					if (other.hasTagPolicy()) {
						setTagPolicy(other.getTagPolicy());
					}
					if (other.hasDeviceTokens()) {
						// The stored String or ByteString form is copied directly, without
						// conversion.
						bitField0_ |= 0x00000004;
						deviceTokens_ = other.deviceTokens_;
						onChanged();
					}
					if (other.hasTagRemainCount()) {
						setTagRemainCount(other.getTagRemainCount());
					}
					if (other.hasTags()) {
						bitField0_ |= 0x00000010;
						tags_ = other.tags_;
						onChanged();
					}
					mergeUnknownFields(other.getUnknownFields());
					return this;
				}
				@Override
				public final boolean isInitialized() {
					return true;
				}

				@Override
				public PushResponseInfoBuilder mergeFrom(
						CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws IOException {
					return parseAndMerge(input, extensionRegistry);
				}
				// Merges whatever was parsed, also when parsing stops with an error
				public PushResponseInfoBuilder parseAndMerge(
						CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws IOException {
					// Remains null if the parser fails before any message exists, and then nothing
					// is merged.
					PushResponseInfo parsedMessage = null;
					try {
						parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						// The partial message is merged in the finally block and the exception is
						// then rethrown.
						parsedMessage = (PushResponseInfo) e.getUnfinishedMessage();
						throw e;
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}
				private int bitField0_;
				/**
				 * Defaults to 0, which is also what clearLaunchPolicy restores.
				 */
				private int launchPolicy_ ;
				@Override
				public boolean hasLaunchPolicy() {
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}
				@Override
				public int getLaunchPolicy() {
					return launchPolicy_;
				}
				/**
				 * Any int is accepted, negative ones included; there is no range check.
				 */
				public PushResponseInfoBuilder setLaunchPolicy(int value) {
					bitField0_ |= 0x00000001;
					launchPolicy_ = value;
					onChanged();
					return this;
				}
				public PushResponseInfoBuilder clearLaunchPolicy() {
					bitField0_ = (bitField0_ & ~0x00000001);
					launchPolicy_ = 0;
					onChanged();
					return this;
				}
				private int tagPolicy_ ;
				@Override
				public boolean hasTagPolicy() {
					return ((bitField0_ & 0x00000002) == 0x00000002);
				}
				@Override
				public int getTagPolicy() {
					return tagPolicy_;
				}
				public PushResponseInfoBuilder setTagPolicy(int value) {
					bitField0_ |= 0x00000002;
					tagPolicy_ = value;
					onChanged();
					return this;
				}
				public PushResponseInfoBuilder clearTagPolicy() {
					bitField0_ = (bitField0_ & ~0x00000002);
					tagPolicy_ = 0;
					onChanged();
					return this;
				}
				/**
				 * Holds a String or a ByteString, switched by the two getters below.
				 */
				private Object deviceTokens_ = "";
				@Override
				public boolean hasDeviceTokens() {
					return ((bitField0_ & 0x00000004) == 0x00000004);
				}
				@Override
				public String getDeviceTokens() {
					// Decodes bytes and caches the String without any UTF-8 validity check.
					Object ref = deviceTokens_;
					if (!(ref instanceof String)) {
						String s = ((ByteString) ref)
								.toStringUtf8();
						deviceTokens_ = s;
						return s;
					} else {
						return (String) ref;
					}
				}
				@Override
				public ByteString getDeviceTokensBytes() {
					// Replaces a cached String with its UTF-8 encoding.
					Object ref = deviceTokens_;
					if (ref instanceof String) {
						ByteString b =
								ByteString.copyFromUtf8((String) ref);
						deviceTokens_ = b;
						return b;
					} else {
						return (ByteString) ref;
					}
				}
				public PushResponseInfoBuilder setDeviceTokens(
						String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000004;
					deviceTokens_ = value;
					onChanged();
					return this;
				}
				public PushResponseInfoBuilder clearDeviceTokens() {
					bitField0_ = (bitField0_ & ~0x00000004);
					// Restores the default instance's value, the empty string from initFields.
					deviceTokens_ = PushResponseInfo.getDefaultInstance().getDeviceTokens();
					onChanged();
					return this;
				}
				public PushResponseInfoBuilder setDeviceTokensBytes(
						ByteString value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000004;
					deviceTokens_ = value;
					onChanged();
					return this;
				}
				private int tagRemainCount_ ;
				@Override
				public boolean hasTagRemainCount() {
					return ((bitField0_ & 0x00000008) == 0x00000008);
				}
				@Override
				public int getTagRemainCount() {
					return tagRemainCount_;
				}
				/**
				 * Any int is stored as it is; there is no check against negative counts.
				 */
				public PushResponseInfoBuilder setTagRemainCount(int value) {
					bitField0_ |= 0x00000008;
					tagRemainCount_ = value;
					onChanged();
					return this;
				}
				public PushResponseInfoBuilder clearTagRemainCount() {
					bitField0_ = (bitField0_ & ~0x00000008);
					tagRemainCount_ = 0;
					onChanged();
					return this;
				}
				private Object tags_ = "";
				@Override
				public boolean hasTags() {
					return ((bitField0_ & 0x00000010) == 0x00000010);
				}
				@Override
				public String getTags() {
					// Decodes and caches like getDeviceTokens, without a validity check.
					Object ref = tags_;
					if (!(ref instanceof String)) {
						String s = ((ByteString) ref)
								.toStringUtf8();
						tags_ = s;
						return s;
					} else {
						return (String) ref;
					}
				}
				@Override
				public ByteString getTagsBytes() {
					Object ref = tags_;
					if (ref instanceof String) {
						ByteString b =
								ByteString.copyFromUtf8((String) ref);
						tags_ = b;
						return b;
					} else {
						return (ByteString) ref;
					}
				}
				public PushResponseInfoBuilder setTags(
						String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000010;
					tags_ = value;
					onChanged();
					return this;
				}
				public PushResponseInfoBuilder clearTags() {
					bitField0_ = (bitField0_ & ~0x00000010);
					// Resets to the default instance's empty string.
					tags_ = PushResponseInfo.getDefaultInstance().getTags();
					onChanged();
					return this;
				}
				public PushResponseInfoBuilder setTagsBytes(
						ByteString value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000010;
					tags_ = value;
					onChanged();
					return this;
				}
			}
			@Override
			protected Message.Builder
					newBuilderForType(GeneratedMessage.BuilderParent parent){
				// Used by the runtime when this message's builder must report to a parent builder.
				return newBuilderWithParent(parent);
			}
			/**
			 * Used by buildPartial, which fills in the fields and the mask afterwards.
			 */
			private PushResponseInfo(GeneratedMessage.Builder<?> builder) {
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}
			/**
			 * Used only for the default instance; the flag is ignored.
			 */
			private PushResponseInfo(boolean noInit)
			{
				unknownFields = UnknownFieldSet.getDefaultInstance();}

			public static PushResponseInfo getDefaultInstance(){
				return defaultInstance;
			}

			@Override
			public PushResponseInfo getDefaultInstanceForType() {
				return defaultInstance;
			}

			/**
			 * Fixed at construction, from the builder, the parsing loop or the empty default set.
			 */
			private final UnknownFieldSet unknownFields;
			@Override
			public final UnknownFieldSet
					getUnknownFields() {
				return this.unknownFields;
			}
			// Reads the fields of a message from the stream; unknown fields are kept
			private PushResponseInfo(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Defaults first, so fields missing from the stream read as 0 or the empty string.
				initFields();
				UnknownFieldSet.Builder unknownFields =
						UnknownFieldSet.newBuilder();
				try {
					boolean done = false;
					while (!done) {
						int tag = input
								.readTag();
						// Cases are matched by value, so the default branch listed first still
						// receives only tags other than 0, 8, 16, 26, 32 and 42.
						switch (tag) {
							case 0:
							{
								done = true;
								break;
							}
							default: {
								// Unrecognized tags are kept in unknownFields; a false return,
								// given for an end-group tag, ends the loop.
								if (!parseUnknownField(input, unknownFields,
										extensionRegistry, tag)) {
									done = true;
								}
								break;
							}
							case 8: {
								bitField0_ |= 0x00000001;
								// readInt32 reads a varint and keeps its low 32 bits.
								launchPolicy_ = input.readInt32();
								break;
							}
							case 16: {
								bitField0_ |= 0x00000002;
								tagPolicy_ = input.readInt32();
								break;
							}
							case 26: {
								bitField0_ |= 0x00000004;
								// The bytes are stored without a UTF-8 check; the getters decode
								// them on demand.
								deviceTokens_ = input.readBytes();
								break;
							}
							case 32: {
								bitField0_ |= 0x00000008;
								tagRemainCount_ = input.readInt32();
								break;
							}
							case 42: {
								bitField0_ |= 0x00000010;
								tags_ = input.readBytes();
								break;
							}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					// Attaches the fields read so far so that parseAndMerge can merge them before
					// rethrowing.
					throw e.setUnfinishedMessage(this);
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(
							e.getMessage()).setUnfinishedMessage(this);
				} finally {
					// Runs whether or not parsing failed, so an unfinished message still has its
					// unknown fields.
					this.unknownFields =
							unknownFields.build();
					makeExtensionsImmutable();
				}
			}
			public static final Descriptors.Descriptor
					getDescriptor() {
				return MessageResponse.infoDescriptor;
			}

			@Override
			protected GeneratedMessage.FieldAccessorTable
					internalGetFieldAccessorTable() {
				return MessageResponse.infoFieldAccessorTable
						.ensureFieldAccessorsInitialized(
								PushResponseInfo.class, PushResponseInfoBuilder.class);
			}
			@Override
			public Parser<PushResponseInfo> getParserForType() {
				// Returns the same shared InfoParser that PushResponse's parsing constructor uses
				// for field 3.
				return PARSER;
			}

			private int bitField0_;
			private int launchPolicy_;
			@Override
			public boolean hasLaunchPolicy() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			@Override
			public int getLaunchPolicy() {
				return launchPolicy_;
			}
			private int tagPolicy_;
			@Override
			public boolean hasTagPolicy() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			@Override
			public int getTagPolicy() {
				return tagPolicy_;
			}
			/**
			 * A String after initFields; a ByteString after parsing until a getter converts it.
			 */
			private Object deviceTokens_;
			@Override
			public boolean hasDeviceTokens() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			@Override
			public String getDeviceTokens() {
				// The decoded String is cached only when the bytes are valid UTF-8, so invalid
				// input keeps its original bytes for writing; the String returned in that case is
				// a lossy decode.
				Object ref = deviceTokens_;
				if (ref instanceof String) {
					return (String) ref;
				} else {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						deviceTokens_ = s;
					}
					return s;
				}
			}
			@Override
			public ByteString
					getDeviceTokensBytes() {
				// Caches the encoded bytes in place of the String, so writeTo and
				// getSerializedSize reuse one ByteString.
				Object ref = deviceTokens_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					deviceTokens_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			private int tagRemainCount_;
			@Override
			public boolean hasTagRemainCount() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}
			@Override
			public int getTagRemainCount() {
				return tagRemainCount_;
			}
			private Object tags_;
			@Override
			public boolean hasTags() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}
			@Override
			public String getTags() {
				// Same lazy decoding as getDeviceTokens: invalid UTF-8 stays stored as bytes.
				Object ref = tags_;
				if (ref instanceof String) {
					return (String) ref;
				} else {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						tags_ = s;
					}
					return s;
				}
			}
			@Override
			public ByteString
					getTagsBytes() {
				// Replaces a String with its encoding so later size and write calls do not encode
				// it again.
				Object ref = tags_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					tags_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * Called by the static block for the default instance and first thing by the parsing
			 * constructor.
			 */
			private void initFields() {
				launchPolicy_ = 0;
				tagPolicy_ = 0;
				deviceTokens_ = "";
				tagRemainCount_ = 0;
				tags_ = "";
			}
			private byte memoizedIsInitialized = -1;
			@Override
			public final boolean isInitialized() {
				byte isInitialized = memoizedIsInitialized;
				// Memoized; with no required fields the answer is always true.
				if (isInitialized != -1) return isInitialized==1;

				memoizedIsInitialized = 1;
				return true;
			}
			@Override
			public void writeTo(CodedOutputStream output)
					throws IOException {
				// Fills the size cache before writing, as PushResponse.writeTo does.
				getSerializedSize();
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					// Only present fields are written, each with its tag number, in ascending
					// field order.
					output.writeInt32(1, launchPolicy_);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					output.writeInt32(2, tagPolicy_);
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					output.writeBytes(3, getDeviceTokensBytes());
				}
				if (((bitField0_ & 0x00000008) == 0x00000008)) {
					output.writeInt32(4, tagRemainCount_);
				}
				if (((bitField0_ & 0x00000010) == 0x00000010)) {
					output.writeBytes(5, getTagsBytes());
				}
				getUnknownFields().writeTo(output);
			}
			private int memoizedSerializedSize = -1;
			@Override
			public int getSerializedSize() {
				// Cached after the first call; the message cannot change afterwards.
				int size = memoizedSerializedSize;
				if (size != -1) return size;
				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					// Launch policy 1 costs one tag byte and one value byte, so 2 bytes in all; a
					// negative value is sign-extended to 64 bits and costs 1 + 10 = 11 bytes.
					size += CodedOutputStream
							.computeInt32Size(1, launchPolicy_);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					size += CodedOutputStream
							.computeInt32Size(2, tagPolicy_);
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					size += CodedOutputStream
							.computeBytesSize(3, getDeviceTokensBytes());
				}
				if (((bitField0_ & 0x00000008) == 0x00000008)) {
					size += CodedOutputStream
							.computeInt32Size(4, tagRemainCount_);
				}
				if (((bitField0_ & 0x00000010) == 0x00000010)) {
					size += CodedOutputStream
							.computeBytesSize(5, getTagsBytes());
				}
				// Unknown fields are added so that re-encoding a parsed message keeps its full
				// length.
				size += getUnknownFields().getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}


			@Override
			protected Object writeReplace()
					throws ObjectStreamException {
				// Delegates Java serialization replacement to GeneratedMessage.
				return super.writeReplace();
			}

			public static PushResponseInfo parseFrom(
					ByteString data)
					throws InvalidProtocolBufferException {
				// Each parseFrom variant throws InvalidProtocolBufferException on malformed data.
				return PARSER.parseFrom(data);
			}
			public static PushResponseInfo parseFrom(
					ByteString data,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}
			public static PushResponseInfo parseFrom(byte[] data)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}
			public static PushResponseInfo parseFrom(
					byte[] data,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}
			public static PushResponseInfo parseFrom(InputStream input)
					throws IOException {
				return PARSER.parseFrom(input);
			}
			public static PushResponseInfo parseFrom(
					InputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}
			public static PushResponseInfo parseDelimitedFrom(InputStream input)
					throws IOException {
				// Reads a varint length prefix first, so messages written one after another can be
				// split apart.
				return PARSER.parseDelimitedFrom(input);
			}
			public static PushResponseInfo parseDelimitedFrom(
					InputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}
			public static PushResponseInfo parseFrom(
					CodedInputStream input)
					throws IOException {
				return PARSER.parseFrom(input);
			}
			public static PushResponseInfo parseFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static PushResponseInfoBuilder newBuilder() { return PushResponseInfoBuilder.create(); }

			@Override
			public PushResponseInfoBuilder newBuilderForType() { return newBuilder(); }
			public static PushResponseInfoBuilder newBuilder(PushResponseInfo prototype) {
				// The new builder holds only the fields that the prototype marks present.
				return newBuilder().mergeFrom(prototype);
			}
			@Override
			public PushResponseInfoBuilder toBuilder() { return newBuilder(this); }


			/**
			 * Creates a builder that reports its changes to the given parent.
			 */
			protected PushResponseInfoBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent){
				return new PushResponseInfoBuilder(parent);
			}
		}

		/**
		 * Read-side view shared by PushResponseInfo and its builder, which lets getInfoOrBuilder
		 * return either of them.
		 */
		public interface InfoOrBuilder
				extends MessageOrBuilder{
			boolean hasLaunchPolicy();
			int getLaunchPolicy();
			boolean hasTagPolicy();
			int getTagPolicy();
			boolean hasDeviceTokens();
			String getDeviceTokens();
			ByteString
					getDeviceTokensBytes();
			boolean hasTagRemainCount();
			int getTagRemainCount();
			boolean hasTags();
			String getTags();
			ByteString
					getTagsBytes();
		}

		@Override
		public Parser<PushResponse> getParserForType() {
			// Returns the shared PushResponseParser.
			return PARSER;
		}
		/**
		 * Each constant carries an index, its position in the descriptor's value list, and a
		 * value, its wire number; for all three constants the two are equal.
		 */
		public enum PushResponseCode
				implements ProtocolMessageEnum {
			SUCCESS(0, 0),
			INVALID_REQUEST(1, 1),
			SERVER_EXCEPTION(2, 2),
			;
			public static final int SUCCESS_VALUE = 0;
			public static final int INVALID_REQUEST_VALUE = 1;
			public static final int SERVER_EXCEPTION_VALUE = 2;
			@Override
			public final int getNumber() { return value; }
			/**
			 * Returns null for numbers other than 0, 1 and 2; the parsing constructor relies on
			 * that null to move such numbers into the unknown fields.
			 */
			public static PushResponseCode forNumber(int value) {
				switch (value) {
					case 0: return SUCCESS;
					case 1: return INVALID_REQUEST;
					case 2: return SERVER_EXCEPTION;
					default: return null;
				}
			}
			/**
			 * Lookup map for the runtime; CodeValueMap delegates to forNumber, so unknown numbers
			 * map to null there too.
			 */
			public static Internal.EnumLiteMap<PushResponseCode> internalGetValueMap() {
				return internalValueMap;
			}
			private static Internal.EnumLiteMap<PushResponseCode> internalValueMap =
					new CodeValueMap();

			@Override
			public final Descriptors.EnumValueDescriptor getValueDescriptor() {
				// Uses index, not the wire number, to pick the value descriptor.
				return getDescriptor().getValues().get(index);
			}
			@Override
			public final Descriptors.EnumDescriptor getDescriptorForType() {
				return getDescriptor();
			}
			public static final Descriptors.EnumDescriptor getDescriptor() {
				// The first enum type declared inside the PushResponse descriptor; the lookup
				// works only after MessageResponse's static block has built that descriptor.
				return PushResponse.getDescriptor().getEnumTypes().get(0);
			}

			/**
			 * Cached copy of values(), so valueOf does not allocate an array on each call.
			 */
			private static final PushResponseCode[] VALUES = values();

			public static PushResponseCode valueOf(
					Descriptors.EnumValueDescriptor desc) {
				// Descriptors from any other enum type are refused with IllegalArgumentException;
				// the rest are mapped by their index.
				if (desc.getType() != getDescriptor()) {
					throw new IllegalArgumentException(
							"");
				}
				return VALUES[desc.getIndex()];
			}

			private final int index;
			private final int value;

			private PushResponseCode(int index, int value) {
				this.index = index;
				this.value = value;
			}
		}
		/**
		 * SUCCESS after initFields; hasCode, not this value, tells whether field 1 was present.
		 */
		private PushResponseCode code_;
		@Override
		public boolean hasCode() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		@Override
		public PushResponseCode getCode() {
			return code_;
		}
		/**
		 * A String after initFields; a ByteString after parsing until a getter converts it.
		 */
		private Object description_;
		@Override
		public boolean hasDescription() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		@Override
		public String getDescription() {
			// Caches the decoded String only for valid UTF-8, so invalid bytes are written back
			// unchanged.
			Object ref = description_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					description_ = s;
				}
				return s;
			}
		}
		@Override
		public ByteString
				getDescriptionBytes() {
			// Caches the UTF-8 bytes in place of the String for reuse by writeTo and
			// getSerializedSize.
			Object ref = description_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8((String) ref);
				description_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		/**
		 * Set to the default info by initFields or copied from the builder; hasInfo tells whether
		 * field 3 was present.
		 */
		private PushResponseInfo info_;
		@Override
		public boolean hasInfo() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		@Override
		public PushResponseInfo getInfo() {
			return info_;
		}
		@Override
		public InfoOrBuilder getInfoOrBuilder() {
			// The message cannot change, so the info itself serves as the read-only view.
			return info_;
		}

		private void initFields() {
			// Defaults matching the builder's: SUCCESS, the empty string and the default info
			// instance.
			code_ = PushResponseCode.SUCCESS;
			description_ = "";
			info_ = PushResponseInfo.getDefaultInstance();
		}
	}

	/**
	 * These five statics are null until DescriptorAssigner runs from the static block at the end
	 * of this class.
	 */
	static Descriptors.Descriptor pushResponseDescriptor;
	static GeneratedMessage.FieldAccessorTable pushResponseFieldAccessorTable;
	static Descriptors.Descriptor infoDescriptor;
	static GeneratedMessage.FieldAccessorTable infoFieldAccessorTable;
	static Descriptors.FileDescriptor fileDescriptor;

	/**
	 * Read-side view implemented by both PushResponse and its builder.
	 */
	public interface PushResponseOrBuilder
			extends MessageOrBuilder{

		boolean hasCode();

		PushResponse.PushResponseCode getCode();

		boolean hasDescription();
		String getDescription();
		ByteString
				getDescriptionBytes();
		boolean hasInfo();
		PushResponse.PushResponseInfo getInfo();
		PushResponse.InfoOrBuilder getInfoOrBuilder();
	}

	/**
	 * parsePartialFrom performs no initialization check; AbstractParser's parseFrom methods add
	 * that check on top.
	 */
	static final class PushResponseParser extends AbstractParser<PushResponse> {
		@Override
		public PushResponse parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// All reading happens in the private stream constructor, which can throw with an
			// unfinished message attached.
			return new PushResponse(input, extensionRegistry);
		}
	}

	static final class InfoParser extends AbstractParser<PushResponse.PushResponseInfo> {
		@Override
		public PushResponse.PushResponseInfo parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Also used for the nested field 3 through readMessage in PushResponse's parsing
			// constructor.
			return new PushResponse.PushResponseInfo(input, extensionRegistry);
		}
	}

	static final class CodeValueMap implements Internal.EnumLiteMap<PushResponse.PushResponseCode> {
		@Override
		public PushResponse.PushResponseCode findValueByNumber(int number) {
			// Returns null for numbers with no constant.
			return PushResponse.PushResponseCode.forNumber(number);
		}
	}

	/**
	 * Callback run once the file descriptor has been built; it fills the static descriptor fields.
	 */
	static final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
		@Override
		public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
			fileDescriptor = root;
			pushResponseDescriptor = root.getMessageTypes().get(0);
			// The names are field names in camel case, in field order; the table finds accessor
			// methods from them, so "Code" binds to getCode, hasCode and setCode.
			pushResponseFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
					pushResponseDescriptor,
					new String[] { "Code", "Description", "Info", });
			infoDescriptor = pushResponseDescriptor.getNestedTypes().get(0);
			infoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
					infoDescriptor,
					new String[] { "LaunchPolicy", "TagPolicy", "DeviceTokens", "TagRemainCount", "Tags", });
			// Returning null means no extensions need to be registered.
			return null;
		}
	}

	// Builds the file descriptor; the assigner fills in the descriptor fields above
	static {
		// Serialized file descriptor split into string chunks; the runtime joins the chunks and
		// parses them.
		String[] descriptorData = {
				"\n\025MessageResponse.proto\022\035com.umeng.messa" +
				"ge.protobuffer\"\205\003\n\014PushResponse\022J\n\004code\030" +
				"\001 \001(\0162<.com.umeng.message.protobuffer.Pu" +
				"shResponse.PushResponseCode\022\023\n\013descripti" +
				"on\030\002 \001(\011\022J\n\004info\030\003 \001(\0132<.com.umeng.messa" +
				"ge.protobuffer.PushResponse.PushResponse",
				"Info\032|\n\020PushResponseInfo\022\025\n\015launch_polic" +
				"y\030\001 \001(\005\022\022\n\ntag_policy\030\002 \001(\005\022\025\n\015device_to" +
				"kens\030\003 \001(\011\022\030\n\020tag_remain_count\030\004 \001(\005\022\014\n\004" +
				"tags\030\005 \001(\011\"J\n\020PushResponseCode\022\013\n\007SUCCES" +
				"S\020\000\022\023\n\017INVALID_REQUEST\020\001\022\024\n\020SERVER_EXCEP" +
				"TION\020\002B0\n\035com.umeng.message.protobufferB" +
				"\017MessageResponse"};

		// The file has no dependencies, hence the empty array; the assigner is called once the
		// descriptor is built.
		DescriptorAssigner assigner =
				new DescriptorAssigner();
		Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(
						descriptorData,
						new Descriptors.FileDescriptor[0], assigner);
	}
}
