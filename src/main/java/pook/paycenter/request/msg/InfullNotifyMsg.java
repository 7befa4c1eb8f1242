/*
 * Builds the top-up result notification under type 8004, holding a status code, a message, the
 * merchant and center order numbers, the channel amount and aiid. Its serializers write all four
 * strings first and the two value ints last, unlike the request messages, where ints and strings
 * alternate. The full constructor stamps a timestamp; the no-arg one sets only the type.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

/**
 * 充值结果通知请求式样
 * 
 */
public class InfullNotifyMsg extends IRequest
{
	//处理充值结果通知请求
	private static final int HANDLE_INFULL_RESULT_NOTIFY = 8004;	
	//充值状态
	private String code;
	//支付说明
	private String message;
	//商户充值订单号
	private String orderNo;
	//支付中心订单号
	private String centerOrderNo;
	//通道充值金额
	private int infullAmount;
	//通道ID
	private int aiid;
	
	/**
	 * constructor
	 */
	public InfullNotifyMsg()
	{
		super.setMsgType(HANDLE_INFULL_RESULT_NOTIFY);
	}
	
	/**
	 * The parameters start with the order numbers, but serialization starts with code and message.
	 */
	public InfullNotifyMsg(String orderNo,String centerOrderNo,int infullAmount,int aiid,String code,String message)
	{
		this.orderNo = orderNo;
		this.centerOrderNo = centerOrderNo;
		this.infullAmount = infullAmount;
		this.aiid = aiid;
		this.code = code;
		this.message = message;
		super.setMsgType(HANDLE_INFULL_RESULT_NOTIFY);
		super.setTimestamp(this.generateTimestamp());
	}

	@Override
	public byte[] getOridinal()
	{
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeInt(HANDLE_INFULL_RESULT_NOTIFY);
		response.writeInt(super.getTimestamp());
		// code gets a length argument of 4, the smallest in this message; the four strings total
		// 4+60+60+60 = 184 before the amount and aiid ints.
		response.writeString(this.code, 4);
		response.writeString(this.message, 60);
		response.writeString(this.orderNo, 60);
		response.writeString(this.centerOrderNo, 60);
		response.writeInt(this.infullAmount);
		response.writeInt(this.aiid);
		return response.toBytes();
	}

	@Override
	public String getHex()
	{
		// The signature is written first with length 32, and the rest repeats getOridinal's order,
		// so changes to one must be made in both.
		String signature = this.generateSignature();
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature,32);
		response.writeInt(HANDLE_INFULL_RESULT_NOTIFY);
		response.writeInt(super.getTimestamp());
		response.writeString(this.code, 4);
		response.writeString(this.message, 60);
		response.writeString(this.orderNo, 60);
		response.writeString(this.centerOrderNo, 60);
		response.writeInt(this.infullAmount);
		response.writeInt(this.aiid);
		return response.getHexResponse();
	}

	
	@Override
	public String toString()
	{
		// Prints the fields in wire order, code and message first.
		return new StringBuilder("[")
			.append(super.getMsgType()).append(",")
			.append(super.getTimestamp()).append(",")
			.append(this.code).append(",")
			.append(this.message).append(",")
			.append(this.orderNo).append(",")
			.append(this.centerOrderNo).append(",")
			.append(this.infullAmount).append(",")
			.append(this.aiid).append("]")
			.toString();
	}

	/**
	 * The accessors use the fields directly; the output methods read them on each call.
	 */
	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getOrderNo()
	{
		return orderNo;
	}

	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	public String getCenterOrderNo()
	{
		return centerOrderNo;
	}

	public void setCenterOrderNo(String centerOrderNo)
	{
		this.centerOrderNo = centerOrderNo;
	}

	public int getAiid()
	{
		return aiid;
	}

	public void setAiid(int aiid)
	{
		this.aiid = aiid;
	}

	public int getInfullAmount()
	{
		return infullAmount;
	}

	public void setInfullAmount(int infullAmount)
	{
		this.infullAmount = infullAmount;
	}
}
