/*
 * Round-trip tests for the PushResponse protobuf message and its nested PushResponseInfo. Each
 * test builds messages through their builders, then checks serialization and parsing, equality and
 * hashing, text output, and merging. One test feeds raw bytes carrying a code the parser does not
 * accept as a PushResponseCode and checks that the value survives re-serialization unchanged.
 */
package com.umeng.message.protobuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.umeng.message.protobuffer.MessageResponse.PushResponse;
import com.umeng.message.protobuffer.MessageResponse.PushResponse.PushResponseCode;
import com.umeng.message.protobuffer.MessageResponse.PushResponse.PushResponseInfo;

import org.junit.Test;

import java.util.Arrays;

public class MessageResponseTest {

    /**
     * Every info field gets a distinct value, so a field dropped or swapped during the round trip
     * fails its own assertion.
     */
    private static PushResponseInfo fullInfo() {
        return PushResponseInfo.newBuilder().setLaunchPolicy(1).setTagPolicy(2).setDeviceTokens("token-a,token-b")
                .setTagRemainCount(61).setTags("news,sport").build();
    }

    @Test
    public void writtenResponseParsesBackEqual() throws Exception {
        PushResponse response = PushResponse.newBuilder().setCode(PushResponseCode.INVALID_REQUEST)
                .setDescription("bad tag \u00e9").setInfo(fullInfo()).build();

        PushResponse parsed = PushResponse.parseFrom(response.toByteArray());

        assertEquals(PushResponseCode.INVALID_REQUEST, parsed.getCode());
        assertEquals("bad tag \u00e9", parsed.getDescription());
        PushResponseInfo info = parsed.getInfo();
        assertEquals(1, info.getLaunchPolicy());
        assertEquals(2, info.getTagPolicy());
        assertEquals("token-a,token-b", info.getDeviceTokens());
        assertEquals(61, info.getTagRemainCount());
        assertEquals("news,sport", info.getTags());
        assertEquals(response, parsed);
        assertEquals(response.hashCode(), parsed.hashCode());
        // Clearing only the description must break equality, which shows that equals compares that
        // field too.
        assertFalse(response.equals(response.toBuilder().clearDescription().build()));
        assertEquals("PushResponse", PushResponse.getDescriptor().getName());
    }

    @Test
    public void unknownCodeIsKeptAsAnUnknownField() throws Exception {
        // The unknown-field check below reads these bytes back as field 1 holding varint 7.
        byte[] bytes = {8, 7};
        PushResponse parsed = PushResponse.parseFrom(bytes);
        assertFalse(parsed.hasCode());
        // With the field unset, getCode falls back to the enum default, which is SUCCESS here.
        assertEquals(PushResponseCode.SUCCESS, parsed.getCode());
        assertEquals(Arrays.asList(7L), parsed.getUnknownFields().getField(1).getVarintList());
        // Re-serializing reproduces the exact input bytes, so the unrecognized value was kept
        // rather than dropped.
        assertEquals(ByteString.copyFrom(bytes), parsed.toByteString());
    }

    @Test
    public void toStringNamesTheFieldsThatAreSet() {
        String text = PushResponse.newBuilder().setCode(PushResponseCode.SERVER_EXCEPTION)
                .setInfo(PushResponseInfo.newBuilder().setTags("news")).build().toString();
        assertTrue(text, text.contains("code: SERVER_EXCEPTION"));
        assertTrue(text, text.contains("info {"));
        assertTrue(text, text.contains("tags: \"news\""));
        // Fields left unset are omitted from the text output, including those inside the nested
        // info.
        assertFalse(text, text.contains("description"));
        assertFalse(text, text.contains("launch_policy"));
    }

    @Test
    public void mergeKeepsTheFieldsOfBoth() {
        PushResponse.PushResponseBuilder builder = PushResponse.newBuilder().setDescription("first")
                .setInfo(PushResponseInfo.newBuilder().setLaunchPolicy(3));
        PushResponse other = PushResponse.newBuilder().setCode(PushResponseCode.SERVER_EXCEPTION)
                .setInfo(PushResponseInfo.newBuilder().setTags("news")).build();

        // Fields set in other overwrite the builder's, and unset ones keep the builder's values.
        // The nested info is merged field by field, so launch policy 3 and tags "news" both
        // survive.
        PushResponse merged = builder.mergeFrom(other).build();

        assertEquals(PushResponseCode.SERVER_EXCEPTION, merged.getCode());
        assertEquals("first", merged.getDescription());
        assertEquals(3, merged.getInfo().getLaunchPolicy());
        assertEquals("news", merged.getInfo().getTags());
    }
}
