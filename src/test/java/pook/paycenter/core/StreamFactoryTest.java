/*
 * Checks the byte layout written by ResponseStreamFactory and read by RequestStreamFactory, and
 * the signing of a BankInfullRequestMsg. It covers written ints and fixed-width strings, a whole
 * message read back field by field, the signature as the md5 of the ordinal bytes, and parse
 * failures on bad or short input.
 */
package pook.paycenter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.security.MessageDigest;

import org.junit.Test;

import pook.paycenter.core.config.MessageConfiguration;
import pook.paycenter.exception.PayException;
import pook.paycenter.request.msg.BankInfullRequestMsg;

public class StreamFactoryTest {

	@Test
	public void writesBigEndianIntsAndFixedWidthUtf8Strings() {
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeInt(0x01020304);
		response.writeInt(-2);
		response.writeString("ab", 4);
		// "你好" is six UTF-8 bytes, cut to the first four, so the second character is split. null
		// writes two zero bytes, and -2 becomes fffffffe.
		response.writeString("你好", 4);
		response.writeString(null, 2);
		String hex = "01020304" + "fffffffe" + "61620000" + "e4bda0e5" + "0000";
		assertEquals(hex, response.getHexResponse());
		assertEquals(hex, ResponseStreamFactory.toHex(response.toBytes()));
	}

	@Test
	public void readsARequestHexBackFieldByField() throws Exception {
		BankInfullRequestMsg msg = new BankInfullRequestMsg("P001", 3, 2, 500, 42, "用户", 7,
				"http://r", "http://n", "10.0.0.1", "ICBC");
		RequestStreamFactory request = new RequestStreamFactory();
		// Upper-case hex shows fromHex accepts both cases. The 32 signature bytes come first, then
		// 8002 as the message type.
		request.readRequestHex(msg.getHex().toUpperCase());
		assertEquals(msg.generateSignature(), request.readString(32));
		assertEquals(8002, request.readInt());
		assertEquals(msg.getTimestamp(), request.readInt());
		assertEquals(3, request.readInt());
		assertEquals(2, request.readInt());
		assertEquals("P001", request.readString(40));
		assertEquals(500, request.readInt());
		assertEquals(42, request.readInt());
		assertEquals("用户", request.readString(20));
		assertEquals(7, request.readInt());
		assertEquals("http://r", request.readString(60));
		assertEquals("http://n", request.readString(60));
		assertEquals("10.0.0.1", request.readString(24));
		assertEquals("ICBC", request.readString(40));
	}

	@Test
	public void signatureIsTheMd5OfTheOrdinalAndFollowsItsFields() throws Exception {
		BankInfullRequestMsg msg = new BankInfullRequestMsg("P001", 1, 1, 100, 1, "u", 0, null, null, null, "");
		byte[] md5 = MessageDigest.getInstance("MD5").digest(msg.getOridinal());
		assertEquals(ResponseStreamFactory.toHex(md5), msg.generateSignature());
		String before = msg.generateSignature();
		// Changing the amount changes the signature. getHex is the signature's ASCII bytes
		// followed by the ordinal bytes, both in hex.
		msg.setInfullAmount(101);
		assertNotEquals(before, msg.generateSignature());
		assertEquals(ResponseStreamFactory.toHex(msg.generateSignature().getBytes("US-ASCII"))
				+ ResponseStreamFactory.toHex(msg.getOridinal()), msg.getHex());
	}

	@Test
	public void refusesNonHexAndShortInput() throws Exception {
		String parseFail = MessageConfiguration.getMessage("infull.response.parse.fail");
		// "0g" holds a non-hex digit and "abc" has odd length. Three bytes are too few for a
		// 4-byte int and two too few for a 3-byte string, and each case gives the parse-fail
		// message.
		assertRefused(parseFail, "0g");
		assertRefused(parseFail, "abc");
		RequestStreamFactory request = new RequestStreamFactory();
		request.readRequestHex("000000");
		try {
			request.readInt();
			fail();
		} catch (PayException e) {
			assertEquals("E", e.getKey());
			assertEquals(parseFail, e.getMessage());
		}
		request.readRequestHex("4142");
		try {
			request.readString(3);
			fail();
		} catch (PayException e) {
			assertEquals(parseFail, e.getMessage());
		}
	}

	private static void assertRefused(String parseFail, String hex) {
		try {
			new RequestStreamFactory().readRequestHex(hex);
			fail(hex);
		} catch (PayException e) {
			assertEquals("E", e.getKey());
			assertEquals(parseFail, e.getMessage());
		}
	}
}
