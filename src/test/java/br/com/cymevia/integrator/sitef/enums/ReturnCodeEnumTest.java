package br.com.cymevia.integrator.sitef.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import org.junit.Test;

/** The mapping of a SiTef return code to the result that a sale or cancellation reports. */
public class ReturnCodeEnumTest {

    @Test
    public void codesMapToTheirResultAndStatus() {
        assertEquals(OperationStatusEnum.SUCCESS, ReturnCodeEnum.get(0).getResult().getStatus());
        assertEquals(OperationStatusEnum.NONE, ReturnCodeEnum.get(10000).getResult().getStatus());
        assertEquals(IntegratorResultEnum.RESULT_ABORTED_BY_CUSTOMER, ReturnCodeEnum.get(-6).getResult().getResult());
        assertEquals(OperationStatusEnum.ABORTED, ReturnCodeEnum.get(-6).getResult().getStatus());
        assertEquals(IntegratorResultEnum.RESULT_DENIED, ReturnCodeEnum.get(-40).getResult().getResult());
        assertEquals(OperationStatusEnum.FAILED, ReturnCodeEnum.get(-2022).getResult().getStatus());
        assertEquals(IntegratorResultEnum.RESULT_GATEWAY_CONNECTION_ERROR, ReturnCodeEnum.get(-5).getResult().getResult());
    }

    @Test
    public void unknownCodeHasNoConstant() {
        assertNull(ReturnCodeEnum.get(-11));
        assertNull(ReturnCodeEnum.get(null));
    }
}
