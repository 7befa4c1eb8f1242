/*
 * Checks that AppleInfullLimitResponse parses a hex answer into a one-byte ret, followed by an int
 * length and a message of that many bytes.
 */
package pook.paycenter.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.exception.PayException;
import pook.paycenter.response.msg.AppleInfullLimitResponse;

public class AppleInfullLimitResponseTest {

	@Test
	public void readsRetAndAMessageOfItsByteLength() throws PayException {
		ResponseStreamFactory answer = new ResponseStreamFactory();
		answer.writeString("F", 1);
		// 9 is the UTF-8 byte length of the message: two 3-byte characters plus three ASCII
		// letters.
		answer.writeInt(9);
		answer.writeString("超限abc", 9);
		AppleInfullLimitResponse limit = (AppleInfullLimitResponse) new AppleInfullLimitResponse().parse(answer.getHexResponse());
		assertEquals("F", limit.getRet());
		assertEquals("超限abc", limit.getMsg());

		// A hex answer with ret S and a zero message length gives a null message, not an empty
		// one.
		limit = (AppleInfullLimitResponse) new AppleInfullLimitResponse().parse("5300000000");
		assertEquals("S", limit.getRet());
		assertNull(limit.getMsg());
	}
}
