/*
 * Holds an Apple infull request, message type 8005, with the same ten fields and widths as the
 * Alipay service infull message. The full constructor stamps the type and a timestamp, while the
 * no-argument one sets only the type. getOridinal writes the type constant, the timestamp and the
 * fields as bytes, and getHex writes the same sequence after a 32-wide signature and returns it as
 * hex.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

public class AppleInfullMsg extends IRequest {
	private static final int HANDLE_APPLE_INFULL_REQUEST = 8005;
	private int infullType;
	private int platform;
	private String platformOrderNo;
	private int infullAmount;
	private int userId;
	private String userName;
	private int agentId;
	private String returnurl;
	private String notifyurl;
	private String clientIp;
	
	/**
	 * Sets only the type; the timestamp and fields stay at 0 or null until assigned.
	 */
	public AppleInfullMsg() {
		super();
		super.setMsgType(HANDLE_APPLE_INFULL_REQUEST);
	}

	public AppleInfullMsg(String platformOrderNo, int infullType, int platform,
			int infullAmount, int userId, String userName, int agentId,
			String returnurl, String notifyurl, String clientIp) {
		super();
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
		
		super.setMsgType(HANDLE_APPLE_INFULL_REQUEST);
		// The timestamp is taken once, so every encoding of this object carries the same value.
		super.setTimestamp(generateTimestamp());
	}
	@Override
	public byte[] getOridinal() {
		ResponseStreamFactory response = new ResponseStreamFactory();
		// Writes the constant rather than getMsgType, so the encoded type stays 8005 even if
		// setMsgType is called later.
		response.writeInt(HANDLE_APPLE_INFULL_REQUEST);
		response.writeInt(super.getTimestamp());
		
		// The field order and the widths 40, 20, 60, 60 and 24 are repeated in getHex; change both
		// together.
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
		
		return response.toBytes();
	}

	@Override
	public String getHex() {
		// The signature is computed first and written at width 32 ahead of the header and the
		// fields.
		String signature = generateSignature();
		
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature, 32);
		response.writeInt(HANDLE_APPLE_INFULL_REQUEST);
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
		
		return response.getHexResponse();
	}

	@Override
	public String toString() {
		// Prints the header and all fields inside brackets, in the order they are serialized, with
		// null strings shown as "null".
		return new StringBuilder("[").
				//公共部分
				append(super.getMsgType()).append(",").append(super.getTimestamp()).append(",").
				//充值请求
				append(infullType).append(",").append(platform).append(",").append(platformOrderNo).append(",").
				append(infullAmount).append(",").append(userId).append(",").append(userName).append(",").
				append(agentId).append(",").append(returnurl).append(",").append(notifyurl).append(",").
				append(clientIp).append(",").
				append("]").toString();
	}
	public int getInfullType() {
		return infullType;
	}
	public void setInfullType(int infullType) {
		this.infullType = infullType;
	}
	public int getPlatform() {
		return platform;
	}
	public void setPlatform(int platform) {
		this.platform = platform;
	}
	public String getPlatformOrderNo() {
		return platformOrderNo;
	}
	public void setPlatformOrderNo(String platformOrderNo) {
		this.platformOrderNo = platformOrderNo;
	}
	public int getInfullAmount() {
		return infullAmount;
	}
	public void setInfullAmount(int infullAmount) {
		this.infullAmount = infullAmount;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public int getAgentId() {
		return agentId;
	}
	public void setAgentId(int agentId) {
		this.agentId = agentId;
	}
	public String getReturnurl() {
		return returnurl;
	}
	public void setReturnurl(String returnurl) {
		this.returnurl = returnurl;
	}
	public String getNotifyurl() {
		return notifyurl;
	}
	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}
	public String getClientIp() {
		return clientIp;
	}
	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}
}
