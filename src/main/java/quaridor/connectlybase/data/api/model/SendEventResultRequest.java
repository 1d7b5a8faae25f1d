/*
 * Request body pairing an event id with a payload of any type; SendLogRequest is one such payload,
 * carrying a file URL and whether a file is present.
 */
package quaridor.connectlybase.data.api.model;

import android.text.TextUtils;

public class SendEventResultRequest<T> {
	
	public SendEventResultRequest(String eventId,T data) {
		this.eventId = eventId;
		this.data = data;
	}
	T data;
	String eventId;
	
	public static class SendLogRequest {
		String fileUrl;
		boolean hasFile;
		
		
		public SendLogRequest(String file) {
			this.fileUrl = file;
			// hasFile is fixed at construction: a null or empty string gives false, anything else
			// true.
			hasFile = !TextUtils.isEmpty(file);
		}
	}
}
