/*
 * Builds the direct card top-up request under type 8019, with the same fields and wire layout as
 * the order-generation message, ending in the 40-length third-party order id; only the type code
 * differs. Its only constructor copies the arguments, sets the type, then generates the timestamp,
 * so every instance is fully built. Both serializers take the type from getMsgType, and getHex
 * puts a 32-length signature in front.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

/**
 * QIFAN充值请求
 * 
 */
public class JCardDirectInfullMsg extends IRequest
{
	//处理琪凡支付请求
	private static final int HANDLE_JCARD_DIRECT_INFULL = 8019;
	//银联充值类型
	private int infullType;
	//充值平台
	private int platform;
	//商户订单号
	private String platformOrderNo;
	//充值金额
	private int infullAmount;
	//用户ID
	private int userId;
	//用户名称
	private String userName;
	//代理
	private int agentId;
	//返回到页面的充值结果
	private String returnurl;
	//充值结果回调地址
	private String notifyurl;
	//发起充值的客户端IP
	private String clientIp;
	//QIFAN第三方订单号
	private String thirdOrderId;
	
	/**
	 * constructor
	 */
	public JCardDirectInfullMsg(String platformOrderNo,int infullType,int platform,int infullAmount,
			int userId,String userName,int agentId,String returnurl,String notifyurl,String clientIp,String thirdOrderId)
	{
		// platformOrderNo is the first parameter but is written third, after infullType and
		// platform.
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
		super.setMsgType(HANDLE_JCARD_DIRECT_INFULL);
		// The timestamp is stamped once here, and both serializers write it as the second int.
		super.setTimestamp(this.generateTimestamp());
	}

	@Override
	public byte[] getOridinal()
	{
		ResponseStreamFactory response = new ResponseStreamFactory();
		// The type comes from the superclass rather than the constant, so it reflects any later
		// setMsgType call.
		response.writeInt(super.getMsgType());
		response.writeInt(super.getTimestamp());
		response.writeInt(this.infullType);
		response.writeInt(this.platform);
		// The string lengths are 40, 20, 60, 60, 24 and 40, summing to 244, the same layout as the
		// order-generation message.
		response.writeString(this.platformOrderNo, 40);
		response.writeInt(this.infullAmount);
		response.writeInt(this.userId);
    	response.writeString(this.userName, 20);
    	response.writeInt(this.agentId);
    	response.writeString(this.returnurl, 60);
    	response.writeString(this.notifyurl, 60);
    	response.writeString(this.clientIp, 24);
		response.writeString(this.thirdOrderId, 40);
		return response.toBytes();
	}

	@Override
	public String getHex()
	{
		// The signature is computed first and written with length 32; the writes after it repeat
		// getOridinal exactly.
		String signature = this.generateSignature();
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature,32);
		response.writeInt(super.getMsgType());
		response.writeInt(super.getTimestamp());
		response.writeInt(this.infullType);
		response.writeInt(this.platform);
		response.writeString(this.platformOrderNo, 40);
		response.writeInt(this.infullAmount);
		response.writeInt(this.userId);
    	response.writeString(this.userName, 20);
    	response.writeInt(this.agentId);
    	response.writeString(this.returnurl, 60);
    	response.writeString(this.notifyurl, 60);
    	response.writeString(this.clientIp, 24);
		response.writeString(this.thirdOrderId, 40);
		return response.getHexResponse();
	}

	@Override
	public String toString()
	{
		// Gives a bracketed, comma-separated line in wire order, with thirdOrderId last.
		return new StringBuilder("[")
			.append(super.getMsgType()).append(",")
			.append(super.getTimestamp()).append(",")
			.append(this.infullType).append(",")
			.append(this.platform).append(",")
			.append(this.platformOrderNo).append(",")
			.append(this.infullAmount).append(",")
			.append(this.userId).append(",")
			.append(this.userName).append(",")
			.append(this.agentId).append(",")
			.append(this.returnurl).append(",")
			.append(this.notifyurl).append(",")
			.append(this.clientIp).append(",")
			.append(this.thirdOrderId).append("]")
			.toString();
	}

	/**
	 * Plain accessors; a setter called before serializing changes the bytes and the hex output.
	 */
	public int getInfullType()
	{
		return infullType;
	}

	public void setInfullType(int infullType)
	{
		this.infullType = infullType;
	}

	public int getPlatform()
	{
		return platform;
	}

	public void setPlatform(int platform)
	{
		this.platform = platform;
	}

	public String getPlatformOrderNo()
	{
		return platformOrderNo;
	}

	public void setPlatformOrderNo(String platformOrderNo)
	{
		this.platformOrderNo = platformOrderNo;
	}

	public int getInfullAmount()
	{
		return infullAmount;
	}

	public void setInfullAmount(int infullAmount)
	{
		this.infullAmount = infullAmount;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public int getAgentId()
	{
		return agentId;
	}

	public void setAgentId(int agentId)
	{
		this.agentId = agentId;
	}

	public String getReturnurl()
	{
		return returnurl;
	}

	public void setReturnurl(String returnurl)
	{
		this.returnurl = returnurl;
	}

	public String getNotifyurl()
	{
		return notifyurl;
	}

	public void setNotifyurl(String notifyurl)
	{
		this.notifyurl = notifyurl;
	}

	public String getClientIp()
	{
		return clientIp;
	}

	public void setClientIp(String clientIp)
	{
		this.clientIp = clientIp;
	}

	public String getThirdOrderId()
	{
		return thirdOrderId;
	}

	public void setThirdOrderId(String thirdOrderId)
	{
		this.thirdOrderId = thirdOrderId;
	}
}
