/*
 * Builds the physical-card top-up request under type 8003. It is written in the same field order
 * as the bank request up to clientIp, then the card number, password and merchant identifier
 * follow. The full constructor copies its arguments, takes merchantId from an optional trailing
 * argument, sets the type and generates the timestamp. The no-arg constructor sets only the type.
 * getOridinal returns raw bytes, getHex returns hex with a 32-length signature in front, and
 * toString gives a log line with the password masked.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

/**
 * 实卡通道充值请求
 * 
 */
public class CardInfullRequestMsg extends IRequest
{
	//处理实卡通道充值请求
	private static final int HANDLE_CARD_INFULL_REQUEST = 8003;	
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
	//代理网关
	private int agentId;
	//返回到页面的充值结果
	private String returnurl;
	//充值结果回调地址
	private String notifyurl;
	//发起充值的客户端IP
	private String clientIp;
	//卡号
	private String cardno;
	//密码
	private String password;
	//商户标识
	private String merchantId;
	
	/**
	 * constructor
	 */
	public CardInfullRequestMsg()
	{
		super.setMsgType(HANDLE_CARD_INFULL_REQUEST);
	}
	
	/**
	 * merchantId is varargs, so callers may leave it out; only the first value is kept and any
	 * extras are ignored.
	 */
	public CardInfullRequestMsg(String platformOrderNo,int infullType,int platform,int infullAmount,
			int userId,String userName,int agentId,String returnurl,String notifyurl,String clientIp,String cardno,String password,String... merchantId)
	{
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
		this.cardno = cardno;
		this.password = password;
		// A null array or no trailing argument leaves merchantId null; passing "a","b" stores "a".
		if(merchantId != null && merchantId.length > 0)
			this.merchantId = merchantId[0];
		super.setMsgType(HANDLE_CARD_INFULL_REQUEST);
		super.setTimestamp(this.generateTimestamp());
	}

	@Override
	public byte[] getOridinal()
	{
		ResponseStreamFactory response = new ResponseStreamFactory();
		// The string length arguments are 40, 20, 60, 60, 24, 24, 32 and 32, which total 292 over
		// eight strings, alongside seven ints; getHex repeats this exact sequence.
		response.writeInt(HANDLE_CARD_INFULL_REQUEST);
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
		response.writeString(this.cardno, 24);
		response.writeString(this.password, 32);
		// merchantId may still be null here when the constructor got no trailing argument.
		response.writeString(this.merchantId, 32);
		return response.toBytes();
	}

	@Override
	public String getHex()
	{
		// The signature is generated before any field is written and goes first with length 32;
		// the password is written unmasked in both serialized forms, unlike in toString.
		String signature = this.generateSignature();
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature,32);
		response.writeInt(HANDLE_CARD_INFULL_REQUEST);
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
		response.writeString(this.cardno, 24);
		response.writeString(this.password, 32);
		response.writeString(this.merchantId, 32);
		return response.getHexResponse();
	}

	
	@Override
	public String toString()
	{
		// The password is replaced by a fixed six-asterisk mask and merchantId is not printed, so
		// this text cannot rebuild the message.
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
			.append(this.cardno).append(",")
			.append("******").append(",")
			.append("]")
			.toString();
	}

	/**
	 * The accessors use the fields directly; calling setPassword or setMerchantId before
	 * serializing changes the bytes that are written.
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

	public int getAgentId()
	{
		return agentId;
	}

	public void setAgentId(int agentId)
	{
		this.agentId = agentId;
	}

	public String getCardno()
	{
		return cardno;
	}

	public void setCardno(String cardno)
	{
		this.cardno = cardno;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getMerchantId()
	{
		return merchantId;
	}

	public void setMerchantId(String merchantId)
	{
		this.merchantId = merchantId;
	}
}
