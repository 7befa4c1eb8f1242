/*
 * Builds the type-8004 top-up request, which carries the payment type, platform, order number,
 * amount, user, agent, return and notify URLs, client IP and phone. The full constructor stores
 * the fields, sets the inherited message type and stamps the inherited timestamp once. getOridinal
 * writes the type, the timestamp and every field in a fixed order into a ResponseStreamFactory and
 * returns the bytes. getHex writes the inherited signature first, then the same sequence, and
 * returns hex text. Setters change what the next serialization writes.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

public class MessageInfullRequestMsg extends IRequest {
	//充值通道
	private static final int HANDLE_MESSAGE_INFULL_REQUEST = 8004;


	//充值方式
	private int infullType;

	
	//所属平台
	private int platform;
	
	/**
	 * 平台订单号
	 */
	private String platformOrderNo;
	
	/**充值金额*/
	private int infullAmount;
	
	/**
	 * 用户id
	 */
	private int userId;
	
	/**
	 * 用户名
	 */
	private String userName;
	
	/**
	 * 代理id
	 */
	private int agentId;
	
	/**
	 * 充值成功后返回的url
	 */
	private String returnurl;
	
	/**
	 * 异步通知的url
	 */
	private String notifyurl;
	
	private String clientIp;
	
	/**
	 * Last field on the wire, written with length 12 after the client IP. toString also prints it
	 * last.
	 */
	private String phone;
	
	/**
	 * Sets only the message type. No timestamp is generated here, and every field keeps its Java
	 * default (null strings, zero ints) until its setter is called.
	 */
	public MessageInfullRequestMsg(){
		super.setMsgType(HANDLE_MESSAGE_INFULL_REQUEST);
	}
	
	/**
	 * The argument order is not the wire order: the order number comes first here but is written
	 * after infullType and platform. The timestamp is generated only once, here, so repeated
	 * getOridinal or getHex calls on one instance carry the same value.
	 */
	public MessageInfullRequestMsg(String platformOrderNo,int infullType,int platform,int infullAmount,
			int userId,String userName,int agentId,String returnurl,String notifyurl,String clientIp,String phone) {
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
		this.phone = phone;
		super.setMsgType(HANDLE_MESSAGE_INFULL_REQUEST);
		super.setTimestamp(this.generateTimestamp());
	}
	/**
	 * Each string is written with a fixed length argument: 40 for the order number, 20 for the
	 * user name, 60 for each URL, 24 for the IP and 12 for the phone. Changing a length or the
	 * order of writes changes the layout the receiver has to parse.
	 */
	@Override
	public byte[] getOridinal() {
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeInt(HANDLE_MESSAGE_INFULL_REQUEST);
		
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
		response.writeString(phone, 12);
		return response.toBytes();
	}

	@Override
	public String getHex() {
		// The signature comes from the inherited generateSignature and is computed before the body
		// is assembled. It leads the output as a length-32 string, followed by exactly the
		// sequence getOridinal writes.
		String signature = generateSignature();
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature, 32);
		response.writeInt(HANDLE_MESSAGE_INFULL_REQUEST);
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
		response.writeString(phone, 12);
		return response.getHexResponse();
	}

	@Override
	public String toString() {
		return new StringBuilder("[")
				.append(super.getMsgType())
				.append(",")
				.append(super.getTimestamp())
				.append(",")
				.append(infullType)
				.append(",")
				.append(platform)
				.append(",")
				.append(platformOrderNo)
				.append(",")
				.append(infullAmount)
				.append(",")
				.append(userId)
				.append(",")
				.append(userName)
				.append(",")
				.append(agentId)
				.append(",")
				.append(returnurl)
				.append(",")
				.append(notifyurl)
				.append(",")
				.append(clientIp)
				.append(",")
				.append(phone)
				.append("]").toString();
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

	public int getAgentId() {
		return agentId;
	}

	public void setAgentId(int agentId) {
		this.agentId = agentId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
