/*
 * Builds the 8017 request message for an API infull order and turns it into bytes with
 * ResponseStreamFactory. The constructor stores the fields and stamps the message type and the
 * current second. getOridinal writes the fields alone. getHex writes the 32-character md5
 * signature of that same byte run in front of them, so the signature covers exactly the bytes that
 * follow it.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

/**
 * 接口充值订单
 */
public class APIOrderMsg extends IRequest {
	//充值通道
	private static final int HANDLE_API_ORDER = 8017;

	//充值方式
	private int infullType;
	//所属平台
	private int platform;
	//平台订单号
	private String platformOrderNo;
	//充值金额
	private int infullAmount;
	//用户id
	private int userId;
	//用户名
	private String userName;
	//代理id
	private int agentId;
	//充值成功后返回的url
	private String returnurl;
	//异步通知的url
	private String notifyurl;
	//用户ip
	private String clientIp;
	//手机imsi
	private String imsi;
	//mac地址
	private String mac;

	/**
	 * The timestamp is taken once here, so repeated getHex calls give the same result until a
	 * field changes. The parameter order is not the order on the wire; writeFields fixes that.
	 */
	public APIOrderMsg(String platformOrderNo,int infullType,int platform,int infullAmount,
			int userId,String userName,int agentId,String returnurl,String notifyurl,String clientIp,String imsi,String mac) {
		this.platformOrderNo = platformOrderNo;
		this.infullType = infullType;
		this.platform = platform;
		this.infullAmount = infullAmount;
		this.userId = userId;
		this.userName = userName;
		this.agentId = agentId;
		this.returnurl = returnurl;
		this.notifyurl = notifyurl;
		this.clientIp = clientIp;
		this.imsi = imsi;
		this.mac = mac;
		super.setMsgType(HANDLE_API_ORDER);
		super.setTimestamp(this.generateTimestamp());
	}

	@Override
	public byte[] getOridinal() {
		ResponseStreamFactory response = new ResponseStreamFactory();
		writeFields(response);
		return response.toBytes();
	}

	/**
	 * The lowercase md5 hex is 32 ASCII characters and fills its 32-byte slot exactly, so the
	 * message is 32 + 280 = 312 bytes, or 624 hex characters.
	 */
	@Override
	public String getHex() {
		String signature = generateSignature();
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature, 32);
		writeFields(response);
		return response.getHexResponse();
	}

	/**
	 * Fixed layout: 4 ints (16 bytes), the order number in 40, 2 ints (8), the user name in 20, 1
	 * int (4), then 60 + 60 + 24 + 24 + 24 bytes of strings, 280 bytes in all. Longer strings are
	 * cut at the byte width and null strings write zeros.
	 */
	private void writeFields(ResponseStreamFactory response) {
		response.writeInt(super.getMsgType());
		response.writeInt(super.getTimestamp());
		response.writeInt(infullType);
		response.writeInt(platform);
		response.writeString(platformOrderNo, 40);
		response.writeInt(infullAmount);
		response.writeInt(userId);
		response.writeString(userName, 20);
		response.writeInt(agentId);
		response.writeString(returnurl, 60);
		response.writeString(notifyurl, 60);
		response.writeString(clientIp, 24);
		response.writeString(imsi, 24);
		response.writeString(mac, 24);
	}

	/**
	 * Same order as the wire layout. A null string prints as "null".
	 */
	@Override
	public String toString() {
		return new StringBuilder("[")
				.append(super.getMsgType()).append(",")
				.append(super.getTimestamp()).append(",")
				.append(infullType).append(",")
				.append(platform).append(",")
				.append(platformOrderNo).append(",")
				.append(infullAmount).append(",")
				.append(userId).append(",")
				.append(userName).append(",")
				.append(agentId).append(",")
				.append(returnurl).append(",")
				.append(notifyurl).append(",")
				.append(clientIp).append(",")
				.append(imsi).append(",")
				.append(mac)
				.append("]")
				.toString();
	}
}
