/*
 * Drives each helper end to end over HTTP against the server that PayCenterStandIn.start opens on
 * port 18080 once for the class and stops afterward. Order tests check the returned
 * InfullRequestResponse with assertOrder for form orders or smsOrder for orders without a form.
 * Follow-up calls such as confirm, pay, query and record reuse the center order number from the
 * first response. Refusals go through assertRefused, which expects key "E" and the exact message.
 * One test points Configuration's request URL at a closed port.
 */
package pook.paycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pook.paycenter.core.config.Configuration;
import pook.paycenter.core.config.MessageConfiguration;
import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullNotifyHelper;
import pook.paycenter.helper.QueryCardInfoHelper;
import pook.paycenter.helper.QueryOrderInfoHelper;
import pook.paycenter.helper.StandAloneInfullHelper;
import pook.paycenter.helper.impl.*;
import pook.paycenter.request.msg.CardInfullRequestMsg;
import pook.paycenter.response.IResponse;
import pook.paycenter.response.msg.*;
import pook.paycenter.stub.PayCenterStandIn;

/**
 * each helper through its public call, against the pay-center stand-in
 */
public class HelpersTest {

	private static final String RETURN_URL = "http://localhost/return";
	private static final String NOTIFY_URL = "http://localhost:18080/merchant/notify";
	private static final String IP = "127.0.0.1";

	private static PayCenterStandIn standIn;
	/**
	 * Static and never reset, so each helper call in a run gets a distinct platform order number:
	 * P1, P2 and so on, numbered in test run order.
	 */
	private static int platformOrderSequence;

	@BeforeClass
	public static void startStandIn() throws Exception {
		standIn = PayCenterStandIn.start(18080);
	}

	@AfterClass
	public static void stopStandIn() {
		standIn.stop();
	}

	private static String nextPlatformOrderNo() {
		return "P" + (++platformOrderSequence);
	}

	/**
	 * an order of the stand-in for the amount; its form carries the platform order no and the infull type
	 */
	private static InfullRequestResponse assertOrder(IResponse response, String platformOrderNo, int amount, int infullType) {
		// The 20-digit order number and the form prefix, with its action on port 18080, pin the
		// server's answer. The infullType checked in the form shows which channel the helper
		// chose.
		InfullRequestResponse order = (InfullRequestResponse) response;
		assertEquals("S", order.getRet());
		assertTrue(order.getOrderNo(), order.getOrderNo().matches("\\d{20}"));
		assertEquals(amount, order.getInfullAmount());
		assertTrue(order.getFormInfo(), order.getFormInfo().startsWith("<form name='pookPayFrm' id='pookPayFrm' action='http://localhost:18080/paycenter/pay'"));
		assertTrue(order.getFormInfo(), order.getFormInfo().contains("name='platformOrderNo' value='" + platformOrderNo + "'"));
		assertTrue(order.getFormInfo(), order.getFormInfo().contains("name='infullType' value='" + infullType + "'"));
		return order;
	}

	/**
	 * Orders that need no browser form, such as the SMS and AppleInfullHelper orders, carry a null
	 * formInfo.
	 */
	private static InfullRequestResponse smsOrder(IResponse response, int amount) {
		InfullRequestResponse order = (InfullRequestResponse) response;
		assertEquals("S", order.getRet());
		assertEquals(amount, order.getInfullAmount());
		assertNull(order.getFormInfo());
		return order;
	}

	/**
	 * The query's msg holds the order's state text, such as "unpaid" or "paid", with a recorded
	 * third order number appended after StandAloneInfullHelper.
	 */
	private static String orderState(String orderNo) throws PayException {
		return ((QueryOrderInfoResponse) QueryOrderInfoHelper.orderInfo(orderNo, 1, 0)).getMsg();
	}

	@Test
	public void bankInfull() throws PayException {
		String p1 = nextPlatformOrderNo(), p2 = nextPlatformOrderNo(), p3 = nextPlatformOrderNo(), p4 = nextPlatformOrderNo();
		// Argument order differs between helpers. AlipayQuickInfullHelper takes the user id and
		// name before the amount, and WangyinInfullHelper takes an extra string before the IP. The
		// expected types 2 and 3 are not among their arguments, so each helper sets its own type.
		assertOrder(AlipayInfullHelper.request(p1, 100, 1, 11, "用户一", 0, RETURN_URL, NOTIFY_URL, IP), p1, 100, 1);
		assertOrder(AlipayQuickInfullHelper.infullRequest(p2, 11, "user", 200, 0, 1, RETURN_URL, NOTIFY_URL, IP), p2, 200, 2);
		assertOrder(WangyinInfullHelper.request(p3, 300, 1, 11, "user", 0, RETURN_URL, NOTIFY_URL, "ICBC", IP), p3, 300, 3);
		assertOrder(ChinaPayInfullHelper.request(p4, 400, 1, 11, "user", 0, RETURN_URL, NOTIFY_URL, IP), p4, 400, 4);
	}

	@Test
	public void cardInfull() throws PayException {
		String p1 = nextPlatformOrderNo(), p2 = nextPlatformOrderNo(), p3 = nextPlatformOrderNo();
		// The three card helpers yield types 9, 10 and 11, and DirectCardInfullHelper takes one
		// more int after the amount. The last check builds a CardInfullRequestMsg directly and
		// requires its toString to leave out the password "pw".
		assertOrder(JCardInfullHelper.request(p1, 1, 100, 11, "user", 0, RETURN_URL, NOTIFY_URL, "J1", "pw", IP), p1, 100, 9);
		assertOrder(BaodiInfullHelper.request(p2, 1, 200, 11, "user", 0, RETURN_URL, NOTIFY_URL, "B1", "pw", IP), p2, 200, 10);
		assertOrder(DirectCardInfullHelper.request(p3, 300, 11, 1, 11, "user", 0, RETURN_URL, NOTIFY_URL, "D1", "pw", IP), p3, 300, 11);
		assertFalse(new CardInfullRequestMsg(p1, 9, 1, 100, 11, "user", 0, RETURN_URL, NOTIFY_URL, IP, "J1", "pw").toString().contains("pw"));
	}

	@Test
	public void queryCard() throws PayException {
		// Card PK10000002 must be known to the server with value 50 and caId 8.
		// helpersThrowTheCentersFailure reuses it with a wrong password.
		QueryCardInfoResponse card = (QueryCardInfoResponse) QueryCardInfoHelper.request("PK10000002");
		assertEquals(50, card.getValue());
		assertEquals(8, card.getCaId());
	}

	@Test
	public void pookCardInfullTakesTheCardsValue() throws PayException {
		String p = nextPlatformOrderNo();
		// No amount is passed: the expected 100 comes from card PK10000001, and the type is 8.
		assertOrder(PookCardInfullHelper.request(p, 1, 11, "user", 0, RETURN_URL, NOTIFY_URL, "PK10000001", "111111", IP), p, 100, 8);
	}

	@Test
	public void smsInfullRequest() throws PayException {
		smsOrder(ChinaMobileInfullHelper.request(nextPlatformOrderNo(), 1, 100, 11, "user", 0, RETURN_URL, NOTIFY_URL, "13800000000", IP), 100);
		smsOrder(TelecomInfullHelper.request(nextPlatformOrderNo(), 1, 200, 11, "user", 0, RETURN_URL, NOTIFY_URL, "13300000000", IP), 200);
		smsOrder(UnicomInfullHelper.request(nextPlatformOrderNo(), 1, 300, 11, "user", 0, RETURN_URL, NOTIFY_URL, "13000000000", IP), 300);
	}

	@Test
	public void chinaMobileSmsConfirm() throws PayException {
		String orderNo = smsOrder(ChinaMobileInfullHelper.request(nextPlatformOrderNo(), 1, 100, 11, "user", 0,
				RETURN_URL, NOTIFY_URL, "13800000000", IP), 100).getOrderNo();
		// The confirmation sends the center order number with the code that standIn.sentVerifycode
		// returns for it, and the order then reads as paid.
		InfullRequestResponse confirmed = (InfullRequestResponse) ChinaMobileInfullHelper.request(orderNo, standIn.sentVerifycode(orderNo));
		assertEquals(orderNo, confirmed.getOrderNo());
		assertEquals("paid", orderState(orderNo));
	}

	@Test
	public void unicomSmsPay() throws PayException {
		InfullRequestResponse order = smsOrder(UnicomInfullHelper.request(nextPlatformOrderNo(), 1, 300, 11, "user", 0,
				RETURN_URL, NOTIFY_URL, "13000000000", IP), 300);
		// pay returns a PayResultResponse whose order number, amount 300 and aiid must all match
		// the original order.
		PayResultResponse paid = UnicomInfullHelper.pay(order.getOrderNo(), standIn.sentVerifycode(order.getOrderNo()));
		assertEquals(order.getOrderNo(), paid.getOrderNo());
		assertEquals(300, paid.getInfullAmount());
		assertEquals(order.getAiid(), paid.getAiid());
		assertEquals("paid", orderState(order.getOrderNo()));
	}

	@Test
	public void appleInfull() throws PayException {
		smsOrder(AppleInfullHelper.request(nextPlatformOrderNo(), 600, 1, 11, "user", 0, RETURN_URL, NOTIFY_URL, IP, "receipt"), 600);
	}

	@Test
	public void alipaySign() throws PayException {
		AlipaySignResponse sign = (AlipaySignResponse) AlipaySignHelper.request(91, "user", 1, "web");
		// The URL carries the user id and the third argument as 91@1.
		assertEquals("http://localhost:18080/alipay/sign?user=91@1", sign.getUrl());
	}

	@Test
	public void alipayUnsign() throws PayException {
		// User 92 is signed first, so unsign answers "S". User 93 is never signed and is refused
		// in helpersThrowTheCentersFailure.
		AlipaySignHelper.request(92, "user", 1, "web");
		assertEquals("S", ((AlipayUnsignResponse) AlipayUnsignHelper.request(92, 1, "web")).getRet());
	}

	@Test
	public void alipayAppInfull() throws PayException {
		String p = nextPlatformOrderNo();
		// Type 32 is not among the arguments, so AlipayAppInfullHelper sets it. In qifanInfull,
		// generateOrder, jcardDirectInfull and wangbaInfull the type is passed in and must come
		// back in the form.
		assertOrder(AlipayAppInfullHelper.infullResponse(p, 100, 1, 11, "user", 0, RETURN_URL, NOTIFY_URL, "T11", IP), p, 100, 32);
	}

	@Test
	public void alipayServiceInfull() throws PayException {
		String p = nextPlatformOrderNo();
		assertOrder(AlipayServiceInfullHelper.infullRequest(p, 11, "user", 100, 1, 0, RETURN_URL, NOTIFY_URL, IP), p, 100, 31);
	}

	@Test
	public void qifanInfull() throws PayException {
		String p = nextPlatformOrderNo();
		assertOrder(QifanInfullHelper.infullResponse(p, 100, 1, 33, 11, "user", 0, RETURN_URL, NOTIFY_URL, "T13", IP), p, 100, 33);
	}

	@Test
	public void generateOrder() throws PayException {
		String p = nextPlatformOrderNo();
		assertOrder(GenerateInfullOrderHelper.request(p, 1, 100, 34, 11, "user", 0, RETURN_URL, NOTIFY_URL, "T14", IP), p, 100, 34);
	}

	@Test
	public void mobileUnionPayInfull() throws PayException {
		InfullRequestResponse order = (InfullRequestResponse) MobileUnionPayInfullHelper.request(nextPlatformOrderNo(), 1, 35, 100,
				11, "user", 0, RETURN_URL, NOTIFY_URL, IP);
		// For this helper formInfo is JSON, not a form, with the center order number as tn and the
		// amount.
		assertEquals("{\"tn\":\"" + order.getOrderNo() + "\",\"amount\":100}", order.getFormInfo());
	}

	@Test
	public void jcardDirectInfull() throws PayException {
		String p = nextPlatformOrderNo();
		assertOrder(JCardDirectInfullHelper.infullResponse(p, 100, 1, 36, 11, "user", 0, RETURN_URL, NOTIFY_URL, "T16", IP), p, 100, 36);
	}

	@Test
	public void wangbaInfull() throws PayException {
		String p = nextPlatformOrderNo();
		assertOrder(WangbaInfullHelper.infullResponse(p, 100, 1, 37, 11, "user", 0, RETURN_URL, NOTIFY_URL, "T17", IP), p, 100, 37);
	}

	@Test
	public void weixinInfull() throws PayException {
		InfullRequestResponse order = (InfullRequestResponse) WeixinInfullHelper.request(nextPlatformOrderNo(), 1, 38, 100,
				11, "user", 0, RETURN_URL, NOTIFY_URL, "partner", IP);
		// As with the mobile union pay order, formInfo is JSON: the order number as prepay_id and
		// the amount as total_fee.
		assertEquals("{\"prepay_id\":\"" + order.getOrderNo() + "\",\"total_fee\":100}", order.getFormInfo());
	}

	@Test
	public void apiOrder() throws PayException {
		String p = nextPlatformOrderNo();
		// The 39 passed in must come back as the form's infullType.
		assertOrder(APIInfullOrderHelper.request(p, 1, 100, 39, 11, "user", 0, RETURN_URL, NOTIFY_URL, "imsi", "mac", IP), p, 100, 39);
	}

	@Test
	public void carrierOperatorInfull() throws PayException {
		String p = nextPlatformOrderNo();
		// The 40 passed in must come back as the form's infullType.
		assertOrder(CarrierOperatorInfullHelper.request(p, 1, 100, 40, 11, "user", 0, RETURN_URL, NOTIFY_URL, "mac", "imei", 1, IP), p, 100, 40);
	}

	@Test
	public void standAloneInfullRecordsTheThirdOrderNo() throws PayException {
		// The AppleInfullHelper order stays unpaid, so after StandAloneInfullHelper records T21
		// the state text reads "unpaid,T21".
		String orderNo = smsOrder(AppleInfullHelper.request(nextPlatformOrderNo(), 100, 1, 11, "user", 0, RETURN_URL, NOTIFY_URL, IP, "receipt"), 100).getOrderNo();
		StandAloneInfullHelper.request(orderNo, "T21");
		assertEquals("unpaid,T21", orderState(orderNo));
	}

	@Test
	public void queryOrder() throws PayException {
		String p = nextPlatformOrderNo();
		String orderNo = assertOrder(AlipayInfullHelper.request(p, 100, 1, 11, "user", 0, RETURN_URL, NOTIFY_URL, IP), p, 100, 1).getOrderNo();
		// A fresh web order reads as unpaid, with ret "S".
		QueryOrderInfoResponse query = (QueryOrderInfoResponse) QueryOrderInfoHelper.orderInfo(orderNo, 1, 0);
		assertEquals("S", query.getRet());
		assertEquals("unpaid", query.getMsg());
	}

	@Test
	public void infullNotify() throws PayException {
		// NOTIFY_URL points at port 18080, so the same server answers, and its msg names the
		// platform order number P23.
		InfullNotifyResponse notify = (InfullNotifyResponse) InfullNotifyHelper.notify("P23", "20261210000000000023", 100, 23,
				"0000", "success", NOTIFY_URL);
		assertEquals("S", notify.getRet());
		assertEquals("notify of P23 received", notify.getMsg());
	}

	/**
	 * Lets lambdas that throw the checked PayException be passed to assertRefused.
	 */
	private interface Call {
		void run() throws PayException;
	}

	/**
	 * The test fails if the call returns. Otherwise both key and message must match exactly. Any
	 * exception that is not a PayException propagates and errors the test.
	 */
	private static void assertRefused(String key, String msg, Call call) {
		try {
			call.run();
			fail(msg);
		} catch (PayException e) {
			assertEquals(key, e.getKey());
			assertEquals(msg, e.getMessage());
		}
	}

	@Test
	public void helpersThrowTheCentersFailure() throws PayException {
		// Card PK10000002 exists, so only its password "wrong" is refused. The Unicom order is
		// created first, so only the verify code "x" is at fault.
		assertRefused("E", "unknown card", () -> QueryCardInfoHelper.request("PK404"));
		assertRefused("E", "pook card is unknown, used or its password wrong", () -> PookCardInfullHelper.request(nextPlatformOrderNo(),
				1, 11, "user", 0, RETURN_URL, NOTIFY_URL, "PK10000002", "wrong", IP));
		String orderNo = smsOrder(UnicomInfullHelper.request(nextPlatformOrderNo(), 1, 100, 11, "user", 0, RETURN_URL, NOTIFY_URL,
				"13000000000", IP), 100).getOrderNo();
		assertRefused("E", "wrong verify code", () -> UnicomInfullHelper.pay(orderNo, "x"));
		assertRefused("E", "apple receipt is empty", () -> AppleInfullHelper.request(nextPlatformOrderNo(), 100, 1, 11, "user", 0,
				RETURN_URL, NOTIFY_URL, IP, ""));
		assertRefused("E", "unknown order 404", () -> QueryOrderInfoHelper.orderInfo("404", 1, 0));
		assertRefused("E", "unknown order 404", () -> StandAloneInfullHelper.request("404", "T404"));
		assertRefused("E", "user 93@1 is not signed", () -> AlipayUnsignHelper.request(93, 1, "web"));
	}

	@Test
	public void helpersThrowTheIoTextWhenTheCenterCannotBeReached() throws Exception {
		String url = Configuration.infull_request_url;
		int closedPort;
		// Binding port 0 and then closing the socket leaves a port with nothing listening.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		Configuration.infull_request_url = "http://localhost:" + closedPort + "/paycenter/infull";
		// The static URL is restored in finally so later tests reach port 18080 again. The
		// expected text is the configured infull.request.io.exception message.
		try {
			assertRefused("E", MessageConfiguration.getMessage("infull.request.io.exception"),
					() -> AlipayInfullHelper.request(nextPlatformOrderNo(), 100, 1, 11, "user", 0, RETURN_URL, NOTIFY_URL, IP));
		} finally {
			Configuration.infull_request_url = url;
		}
	}
}
