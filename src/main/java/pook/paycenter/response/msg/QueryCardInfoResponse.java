/*
 * Decodes a reply of a one-wide ret, a length-prefixed msg and then two ints, value and caId. It
 * reads in sequence from one RequestStreamFactory and returns this object.
 */
package pook.paycenter.response.msg;

import pook.paycenter.core.RequestStreamFactory;
import pook.paycenter.exception.PayException;
import pook.paycenter.response.IResponse;

public class QueryCardInfoResponse extends IResponse {
	private String ret;
	private String msg;
	private int value;
	private int caId;
	
	@Override
	public IResponse parse(String hex) throws PayException {
		RequestStreamFactory factory = new RequestStreamFactory();
		factory.readRequestHex(hex);
		
		ret = factory.readString(1);
		
		// If the length is zero or negative, msg is not read and the two ints follow the length
		// directly.
		int ilen = factory.readInt();
		if(ilen > 0){
			msg = factory.readString(ilen);
		}
		
		// value must be read before caId. Swapping the two reads would swap the fields without any
		// error.
		value = factory.readInt();
		caId = factory.readInt();
		
		return this;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("[")
				.append(ret).append(",")
				.append(msg).append(",")
				.append(value).append(",")
				.append(caId)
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

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getCaId() {
		return caId;
	}

	public void setCaId(int caId) {
		this.caId = caId;
	}
}
