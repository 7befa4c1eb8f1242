/*
 * Reads the center's reply to an order query from hex: a one-byte ret, then a big-endian length,
 * then that many bytes of msg.
 */
package pook.paycenter.response.msg;

import pook.paycenter.core.RequestStreamFactory;
import pook.paycenter.exception.PayException;
import pook.paycenter.response.IResponse;

public class QueryOrderInfoResponse extends IResponse {
	private String ret;
	private String msg;
	
	@Override
	public IResponse parse(String hex) throws PayException {
		RequestStreamFactory factory = new RequestStreamFactory();
		factory.readRequestHex(hex);
		
		ret = factory.readString(1);
		
		int ilen = factory.readInt();
		// A length of zero or less leaves msg null rather than empty. A length past the data
		// throws the parse-fail PayException.
		if(ilen > 0){
			msg = factory.readString(ilen);
		}
		
		return this;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("[")
				.append(ret).append(",")
				.append(msg)
				.append("]")
				.toString();
	}

	public String getRet() {
		return ret;
	}

	public String getMsg() {
		return msg;
	}
}
