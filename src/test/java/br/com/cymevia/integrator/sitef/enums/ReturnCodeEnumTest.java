/*
 * Unit tests of how return codes become results. ReturnCodeEnum.get maps an integer code to a
 * constant whose getResult gives an IntegratorResultEnum and an OperationStatusEnum, or gives null
 * for an unlisted code or null input. IntegratorResult.Builder.retorno handles codes outside that
 * table by their sign. The last test passes hand-built ForegroundData replies to an
 * InitializeForegroundCommunicator's validate. Validate accepts some retorno values and throws an
 * IntegratorException carrying a result name and status for others.
 */
package br.com.cymevia.integrator.sitef.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import br.com.cymevia.integrator.IntegratorResult;
import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.exceptions.IntegratorException;
import br.com.cymevia.integrator.vspague.ForegroundCommunicator;
import br.com.cymevia.integrator.vspague.ForegroundData;
import br.com.cymevia.integrator.vspague.InitializeForegroundCommunicator;
import org.junit.Test;

/** The mapping of a SiTef return code to the result that a sale or cancellation reports. */
public class ReturnCodeEnumTest {

    @Test
    public void codesMapToTheirResultAndStatus() {
        assertEquals(OperationStatusEnum.SUCCESS, ReturnCodeEnum.get(0).getResult().getStatus());
        // Code 10000 is in the table but maps to status NONE, neither success nor failure.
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

    @Test
    public void sitefCodesOutsideTheTableMapBySign() {
        // 51 is positive and outside the table, so it gives FAILED with RESULT_DENIED, and the raw
        // code is kept as the gateway message.
        IntegratorResult denied = new IntegratorResult.Builder().retorno(51).build();
        assertEquals(OperationStatusEnum.FAILED, denied.getOperationStatus());
        assertEquals(IntegratorResultEnum.RESULT_DENIED.name(), denied.getMessage());
        assertEquals("51", denied.getGatewayMessage());
        // -11, for which get() returns null, falls to RESULT_UNEXPECTED_ERROR with ERROR status.
        IntegratorResult unknown = new IntegratorResult.Builder().retorno(-11).build();
        assertEquals(OperationStatusEnum.ERROR, unknown.getOperationStatus());
        assertEquals(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.name(), unknown.getMessage());
    }

    /** VsPague: the peer's retorno maps to a result, and retorno 9 takes it from the message. */
    @Test
    public void vsPagueClientReturnsMapToResults() throws Exception {
        // A null host and port 0. The test calls only validate, with replies built by hand.
        ForegroundCommunicator communicator = new InitializeForegroundCommunicator(null, 0);
        // retorno 1 and 2 are accepted: validate returns without throwing.
        communicator.validate(reply("1", null));
        communicator.validate(reply("2", null));
        assertFails(communicator, reply("4", null), IntegratorResultEnum.RESULT_ABORTED_BY_CUSTOMER, OperationStatusEnum.ABORTED);
        assertFails(communicator, reply("7", null), IntegratorResultEnum.RESULT_NETWORK_ERROR, OperationStatusEnum.ERROR);
        // With retorno 9 the message decides: one text gives RESULT_NOT_AUTHORIZED as FAILED, and
        // any other here gives RESULT_NONE as ERROR.
        assertFails(communicator, reply("9", "NAO AUTORIZADA"), IntegratorResultEnum.RESULT_NOT_AUTHORIZED, OperationStatusEnum.FAILED);
        assertFails(communicator, reply("9", "Falha"), IntegratorResultEnum.RESULT_NONE, OperationStatusEnum.ERROR);
    }

    private static ForegroundData reply(String retorno, String mensagem) {
        ForegroundData reply = new ForegroundData();
        reply.setRetorno(retorno);
        // A null message is left unset, so the reply keeps whatever ForegroundData holds by
        // default.
        if (mensagem != null) {
            reply.setMensagem(mensagem);
        }
        return reply;
    }

    private static void assertFails(ForegroundCommunicator communicator, ForegroundData reply, IntegratorResultEnum result, OperationStatusEnum status) {
        try {
            communicator.validate(reply);
            // fail throws an AssertionError, which the IntegratorException catch below does not
            // intercept, so an accepted reply fails the test.
            fail("accepted " + reply.getRetorno());
        } catch (IntegratorException e) {
            assertEquals(result.name(), e.getMessage());
            assertEquals(status, e.getStatus());
        }
    }
}
