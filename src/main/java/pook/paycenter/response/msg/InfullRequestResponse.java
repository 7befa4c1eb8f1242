/*
 * Decodes a reply of ret, a length-prefixed msg, aiid, a fixed 60-wide orderNo, infullAmount and a
 * length-prefixed formInfo, reading each in turn from one RequestStreamFactory. A non-blank
 * formInfo is passed through InfullRequestHelper.transferFormInfo before it is stored.
 */
package pook.paycenter.response.msg;

import pook.paycenter.core.RequestStreamFactory;
import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.response.IResponse;

public class InfullRequestResponse extends IResponse {
	private String ret;
	private String msg;
	private String orderNo;
	private int infullAmount;
	private String formInfo;
	private int aiid;
	
	@Override
	public IResponse parse(String hex) throws PayException {
		RequestStreamFactory factory = new RequestStreamFactory();
		factory.readRequestHex(hex);
		
		// Reused for both length prefixes, msg and formInfo.
		int ilen = 0;
		
		ret = factory.readString(1);
		
		ilen = factory.readInt();
		if(ilen > 0){
			msg = factory.readString(ilen);
		}
		
		// aiid comes before orderNo here. PayResultResponse reads orderNo and the amount first and
		// aiid last, so the two decoders cannot share a read sequence.
		aiid = factory.readInt();
		// orderNo has no length prefix and always consumes 60 positions.
		orderNo = factory.readString(60);
		infullAmount = factory.readInt();
		
		ilen = factory.readInt();
		if(ilen > 0){
			formInfo = factory.readString(ilen);
			// Only a formInfo with non-whitespace content is converted, so an all-blank value is
			// stored as read.
			if(formInfo != null && formInfo.trim().length() > 0){
				formInfo = InfullRequestHelper.transferFormInfo(formInfo);
			}
		}
		
		return this;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("[")
				.append(getRet()).append(",")
				.append(getMsg()).append(",")
				.append(aiid).append(",")
				.append(orderNo).append(",")
				.append(infullAmount).append(",")
				.append(formInfo)
				.append("]")
				.toString();
	}

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getInfullAmount() {
		return infullAmount;
	}

	public void setInfullAmount(int infullAmount) {
		this.infullAmount = infullAmount;
	}

	public String getFormInfo() {
		return formInfo;
	}

	public void setFormInfo(String formInfo) {
		this.formInfo = formInfo;
	}

	public int getAiid() {
		return aiid;
	}

	public void setAiid(int aiid) {
		this.aiid = aiid;
	}
}
