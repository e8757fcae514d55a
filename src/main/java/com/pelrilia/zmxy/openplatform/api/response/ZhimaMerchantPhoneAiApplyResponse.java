/*
 * Subclass of ZhimaResponse adding one String, decisionResult, annotated with ApiField under the
 * name decision_result and read or written through its getter and setter.
 */
package com.pelrilia.zmxy.openplatform.api.response;

import com.pelrilia.zmxy.openplatform.api.ZhimaResponse;
import com.pelrilia.zmxy.openplatform.api.internal.mapping.ApiField;

public class ZhimaMerchantPhoneAiApplyResponse extends ZhimaResponse {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after field changes, as long as
     * this value stays the same.
     */
    private static final long serialVersionUID = 1745861139261245896L;

    /**
     * 商家侧审批结果
     */
    @ApiField(value = "decision_result")
    private String decisionResult;

    public void setDecisionResult(String decisionResult) {
        this.decisionResult = decisionResult;
    }

    /**
     * 返回商家侧审批决策结果
     * @return decisionResult
     */
    public String getDecisionResult() {
        return this.decisionResult;
    }

}
