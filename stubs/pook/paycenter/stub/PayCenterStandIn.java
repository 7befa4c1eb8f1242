/*
 * STAND-IN, not the pook pay center. The real pay center, its pay channels and a merchant's notify page
 * cannot be had here, so this small HTTP server on this machine stands in for them: it reads and writes
 * the client's wire format with the project's own stream factories, checks signatures, and keeps orders,
 * pook cards, SMS verify codes and signed Alipay users in memory. Nothing is paid, sent or signed for real.
 */
package pook.paycenter.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import pook.paycenter.core.RequestStreamFactory;
import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.exception.PayException;
import pook.paycenter.request.IRequest;

/**
 * the pay center at /paycenter/infull and /paycenter/apple, its pay page at /paycenter/pay,
 * and a merchant's notify page at /merchant/notify
 */
public class PayCenterStandIn {

	/** msgTypes of the messages that carry the shared infull prefix */
	private static final List<Integer> INFULL_TYPES = Arrays.asList(8002, 8003, 8004, 8005, 8010, 8011, 8012,
			8013, 8014, 8016, 8017, 8019, 8020, 8021);

	/** a failure's fields are left empty: zero bytes, enough for the longest answer */
	private static final int FAILURE_PADDING = 72;

	private static class Order {
		int aiid;
		String orderNo;
		String platformOrderNo;
		int infullType;
		int infullAmount;
		String verifycode;
		String thirdOrderNo = "";
		String state = "unpaid";
	}

	private static class Card {
		final String password;
		final int value;
		final int caId;
		boolean used;

		Card(String password, int value, int caId) {
			this.password = password;
			this.value = value;
			this.caId = caId;
		}
	}

	private final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();
	private final Map<String, Card> cards = new HashMap<String, Card>();
	private final Set<String> signedUsers = new HashSet<String>();
	private final AtomicInteger sequence = new AtomicInteger();
	private final Random random = new Random();
	private final String baseUrl;
	private final HttpServer server;

	private PayCenterStandIn(int port) throws IOException {
		cards.put("PK10000001", new Card("111111", 100, 7));
		cards.put("PK10000002", new Card("222222", 50, 8));
		baseUrl = "http://localhost:" + port;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/paycenter/infull", exchange -> answer(exchange, this::center));
		server.createContext("/paycenter/apple", exchange -> answer(exchange, this::center));
		server.createContext("/merchant/notify", exchange -> answer(exchange, this::merchantNotify));
		server.createContext("/paycenter/pay", exchange -> answer(exchange, this::payPage));
		server.start();
	}

	public static PayCenterStandIn start(int port) throws IOException {
		return new PayCenterStandIn(port);
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * the verify code that the SMS of an order carried
	 * @param orderNo
	 * @return
	 */
	public String sentVerifycode(String orderNo) {
		return orders.get(orderNo).verifycode;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port);
		System.out.println("[pay center stand-in] listening on http://localhost:" + port + " until stopped");
	}

	private interface Handler {
		String handle(Map<String, String> form) throws PayException;
	}

	private void answer(HttpExchange exchange, Handler handler) throws IOException {
		String body;
		try {
			body = handler.handle(readForm(exchange.getRequestBody()));
		} catch (PayException e) {
			System.out.println("[pay center stand-in] refused: " + e.getMessage());
			ResponseStreamFactory failure = head(e.getKey(), e.getMessage());
			failure.writeString(null, FAILURE_PADDING);
			body = failure.getHexResponse();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> readForm(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n; (n = in.read(chunk)) > 0;) {
			bytes.write(chunk, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			form.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
		}
		return form;
	}

	/**
	 * reads the hex of a request and checks its signature: the md5 of the bytes after it
	 * @return the stream, at the msgType
	 */
	private static RequestStreamFactory signedRequest(Map<String, String> form) throws PayException {
		String hex = form.get("hex");
		RequestStreamFactory in = new RequestStreamFactory();
		in.readRequestHex(hex);
		byte[] bytes = RequestStreamFactory.fromHex(hex);
		if (!in.readString(32).equalsIgnoreCase(IRequest.md5Hex(Arrays.copyOfRange(bytes, 32, bytes.length)))) {
			throw new PayException("E", "signature error");
		}
		return in;
	}

	private static ResponseStreamFactory head(String ret, String msg) {
		ResponseStreamFactory out = new ResponseStreamFactory();
		out.writeString(ret, 1);
		writeText(out, msg);
		return out;
	}

	/**
	 * a text of the answer: its length in bytes, then its bytes
	 */
	private static void writeText(ResponseStreamFactory out, String text) {
		int length = text == null ? 0 : text.getBytes(StandardCharsets.UTF_8).length;
		out.writeInt(length);
		out.writeString(text, length);
	}

	private Order order(String orderNo) throws PayException {
		Order order = orders.get(orderNo.trim());
		if (order == null) {
			throw new PayException("E", "unknown order " + orderNo);
		}
		return order;
	}

	private String center(Map<String, String> form) throws PayException {
		RequestStreamFactory in = signedRequest(form);
		int msgType = in.readInt();
		in.readInt();
		System.out.println("[pay center stand-in] takes message " + msgType);
		if (INFULL_TYPES.contains(msgType)) {
			return infull(msgType, in, form.get("data"));
		}
		switch (msgType) {
		case 8000: {
			in.readInt();
			Order order = order(in.readString(60));
			return head("S", order.state + (order.thirdOrderNo.isEmpty() ? "" : "," + order.thirdOrderNo)).getHexResponse();
		}
		case 8006: {
			Card card = cards.get(in.readString(20));
			if (card == null) {
				throw new PayException("E", "unknown card");
			}
			ResponseStreamFactory out = head("S", "card found");
			out.writeInt(card.value);
			out.writeInt(card.caId);
			return out.getHexResponse();
		}
		case 8007: {
			int userId = in.readInt();
			String userName = in.readString(20);
			String user = userId + "@" + in.readInt();
			signedUsers.add(user);
			String url = baseUrl + "/alipay/sign?user=" + user;
			System.out.println("[pay center stand-in] signed alipay user " + userName + " (" + user + ")");
			ResponseStreamFactory out = head("S", "signed");
			writeText(out, url);
			return out.getHexResponse();
		}
		case 8009: {
			String user = in.readInt() + "@" + in.readInt();
			if (!signedUsers.remove(user)) {
				throw new PayException("E", "user " + user + " is not signed");
			}
			return head("S", "unsigned").getHexResponse();
		}
		case 8008:
		case 8015: {
			Order order = order(in.readString(60));
			if (order.verifycode == null || !order.verifycode.equals(in.readString(8))) {
				throw new PayException("E", "wrong verify code");
			}
			order.state = "paid";
			ResponseStreamFactory out = head("S", "paid");
			if (msgType == 8008) {
				writeOrder(out, order, null);
			} else {
				out.writeString(order.orderNo, 60);
				out.writeInt(order.infullAmount);
				out.writeInt(order.aiid);
			}
			return out.getHexResponse();
		}
		case 8018: {
			Order order = order(in.readString(60));
			order.thirdOrderNo = in.readString(60);
			return head("S", "third order recorded").getHexResponse();
		}
		default:
			throw new PayException("E", "unknown message " + msgType);
		}
	}

	/**
	 * creates an order from the shared infull prefix and the channel's own fields
	 */
	private String infull(int msgType, RequestStreamFactory in, String data) throws PayException {
		Order order = new Order();
		order.infullType = in.readInt();
		int platform = in.readInt();
		order.platformOrderNo = in.readString(40);
		order.infullAmount = in.readInt();
		int userId = in.readInt();
		String userName = in.readString(20);
		in.readInt();
		in.readString(60);
		in.readString(60);
		in.readString(24);
		if (msgType == 8005 && (data == null || data.isEmpty())) {
			throw new PayException("E", "apple receipt is empty");
		}
		if (msgType == 8003 && order.infullType == 8) {
			Card card = cards.get(in.readString(24));
			if (card == null || card.used || !card.password.equals(in.readString(32))) {
				throw new PayException("E", "pook card is unknown, used or its password wrong");
			}
			card.used = true;
		}
		order.aiid = sequence.incrementAndGet();
		order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", order.aiid);
		orders.put(order.orderNo, order);
		System.out.println("[pay center stand-in] order " + order.orderNo + " of " + order.platformOrderNo
				+ ", type " + order.infullType + ", amount " + order.infullAmount + ", user " + userName);

		String formInfo = null;
		if (msgType == 8004) {
			order.verifycode = String.format("%06d", random.nextInt(1000000));
			System.out.println("[pay center stand-in] SMS to " + in.readString(12) + ": verify code "
					+ order.verifycode + " for order " + order.orderNo);
		} else if (msgType == 8016) {
			formInfo = "<cups_widget>{\"tn\":\"" + order.orderNo + "\",\"amount\":" + order.infullAmount + "}</cups_widget>";
		} else if (msgType == 8021) {
			formInfo = "<weixin>{\"prepay_id\":\"" + order.orderNo + "\",\"total_fee\":" + order.infullAmount + "}</weixin>";
		} else if (msgType != 8005) {
			formInfo = new StringBuilder("{\"url\":\"").append(baseUrl).append("/paycenter/pay\"")
					.append(",\"orderNo\":\"").append(order.orderNo).append('"')
					.append(",\"platformOrderNo\":\"").append(order.platformOrderNo).append('"')
					.append(",\"infullType\":").append(order.infullType)
					.append(",\"infullAmount\":").append(order.infullAmount)
					.append(",\"platform\":").append(platform)
					.append(",\"userId\":").append(userId)
					.append('}').toString();
		}
		ResponseStreamFactory out = head("S", "success");
		writeOrder(out, order, formInfo);
		return out.getHexResponse();
	}

	private static void writeOrder(ResponseStreamFactory out, Order order, String formInfo) {
		out.writeInt(order.aiid);
		out.writeString(order.orderNo, 60);
		out.writeInt(order.infullAmount);
		writeText(out, formInfo);
	}

	/**
	 * the pay page that the form info posts to: marks the order paid
	 */
	private String payPage(Map<String, String> form) throws PayException {
		Order order = order(String.valueOf(form.get("orderNo")));
		order.state = "paid";
		System.out.println("[pay center stand-in] order " + order.orderNo + " paid on the pay page");
		return "order " + order.orderNo + " paid";
	}

	/**
	 * a merchant's notify page: takes an InfullNotifyMsg and answers S
	 */
	private String merchantNotify(Map<String, String> form) throws PayException {
		RequestStreamFactory in = signedRequest(form);
		in.readInt();
		in.readInt();
		String code = in.readString(4);
		String message = in.readString(60);
		String orderNo = in.readString(60);
		String centerOrderNo = in.readString(60);
		int infullAmount = in.readInt();
		System.out.println("[pay center stand-in] merchant notified: order " + orderNo + " (" + centerOrderNo
				+ "), amount " + infullAmount + ", aiid " + in.readInt() + ", " + code + " " + message);
		return head("S", "notify of " + orderNo + " received").getHexResponse();
	}
}
