// Stand-in for the Zhima credit SDK's response base class.
package com.pelrilia.zmxy.openplatform.api;

import java.io.Serializable;

public abstract class ZhimaResponse implements Serializable {
}
