/*
 * Builds the type-8012 top-up request. It holds the usual top-up fields plus a third-party order
 * id, which is written last. The constructor takes all values, sets the inherited message type and
 * generates the timestamp once. getOridinal writes type, timestamp and fields in a fixed order
 * into a ResponseStreamFactory and returns the bytes. getHex prefixes the inherited signature to
 * that same sequence and returns it as hex text. toString lists the same values in the same order
 * for logging.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

public class QifanInfullMsg extends IRequest {
	//充值通道
	private static final int HANDLE_QIFAN_INFULL = 8012;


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
	
	/*用户ip*/
	private String clientIp;
	
	/*第三方订单id*/
	private String thirdOrderId;
	
	/**
	 * thirdOrderId is the last argument and also the last field written. The timestamp is
	 * generated here only, so every later serialization of this instance reuses it.
	 */
	public QifanInfullMsg(String platformOrderNo,int infullType,int platform,int infullAmount,
			int userId,String userName,int agentId,String returnurl,String notifyurl,String clientIp,String thirdOrderId) {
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
		this.thirdOrderId = thirdOrderId;
		super.setMsgType(HANDLE_QIFAN_INFULL);
		super.setTimestamp(this.generateTimestamp());
	}
	/**
	 * The strings are written with lengths 40 (order number), 20 (user name), 60 and 60 (URLs), 24
	 * (IP) and 40 (third-party order id). Any change to an order or a length shifts every later
	 * field for the receiver.
	 */
	@Override
	public byte[] getOridinal() {
		ResponseStreamFactory response = new ResponseStreamFactory();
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
		response.writeString(thirdOrderId, 40);
		return response.toBytes();
	}

	@Override
	public String getHex() {
		// The signature is computed before the body and leads it as a length-32 string. The rest
		// repeats getOridinal's writes one for one.
		String signature = generateSignature();
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature, 32);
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
		response.writeString(thirdOrderId, 40);
		return response.getHexResponse();
	}

	/**
	 * Values appear in the same order as on the wire, ending with thirdOrderId and no trailing
	 * comma.
	 */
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
				.append(thirdOrderId)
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

	public String getThirdOrderId() {
		return thirdOrderId;
	}

	public void setThirdOrderId(String thirdOrderId) {
		this.thirdOrderId = thirdOrderId;
	}
}
