/*
 * Triggers a stand-alone infull for an order, optionally with third-party order numbers. The
 * request is posted in hex form to the configured infull request URL. The reply is read with
 * InfullNotifyResponse, and success is signalled only by returning without an exception.
 */
package pook.paycenter.helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HttpException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pook.paycenter.core.config.Configuration;
import pook.paycenter.core.config.MessageConfiguration;
import pook.paycenter.exception.PayException;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.StandAloneInfullMsg;
import pook.paycenter.response.msg.InfullNotifyResponse;
import pook.paycenter.util.http.QHttpClient;
import pook.paycenter.util.http.QParameter;

public class StandAloneInfullHelper {
	
	private transient static Logger logger = LoggerFactory.getLogger(StandAloneInfullHelper.class);

	/**
	 * thirdOrderNo may be omitted, in which case an empty array reaches StandAloneInfullMsg.
	 * Nothing is returned, so any ret other than "S" ends as a PayException carrying the remote
	 * ret and msg.
	 */
	public static void request(String orderNo, String ... thirdOrderNo) throws PayException {
		IRequest msgInfo = new StandAloneInfullMsg(orderNo, thirdOrderNo);
		
		try {
			// There is no blank-reply check here, so an empty or null reply goes straight to
			// InfullNotifyResponse.parse. The cast assumes that parse returns an
			// InfullNotifyResponse.
			InfullNotifyResponse response = (InfullNotifyResponse) new InfullNotifyResponse().parse(doRequest(msgInfo));
			if (!"S".equals(response.getRet())) {
				logger.error("[puic pay client stand alone infull request, response is failure... {}]", response.getMsg());
				throw new PayException(response.getRet(), response.getMsg());
			}
			
			return;
		} catch (HttpException e) {
			// Only HTTP and IO exceptions are mapped to code "E". The PayException thrown for a
			// failed ret passes through unchanged.
			logger.error("[puic pay client stand alone infull request http exception...]", e);
			throw new PayException("E", MessageConfiguration.getMessage("infull.request.http.exception"));
		} catch (IOException e) {
			logger.error("[puic pay client stand alone infull request io exception...]", e);
			throw new PayException("E", MessageConfiguration.getMessage("infull.request.io.exception"));
		}
	}
	
	/**
	 * real invoke
	 * @param msg
	 * @return
	 * @throws HttpException
	 * @throws IOException
	 */
	private static String doRequest(IRequest msg) throws HttpException, IOException {
		String hex = msg.getHex();
		List<QParameter> params = new ArrayList<QParameter>();
		params.add(new QParameter("hex", hex));
		params.add(new QParameter("resultType", "text"));
		
		String response = QHttpClient.httpPost(Configuration.infull_request_url, params);
		
		return response;
	}
}
