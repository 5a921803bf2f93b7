/*
 * Maps the integer return codes of the SiTef client library to a readable description and to the
 * integrator's own ResultDTO, which pairs a result category with an operation status. Each
 * constant is built from its code, its text and its result. A static index, built once when the
 * class loads, lets get turn a raw code back into its constant. Codes that have no constant, such
 * as -11, come back from get as null, and the caller has to handle that.
 */
package br.com.cymevia.integrator.sitef.enums;

import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.helper.ResultDTO;

import java.util.HashMap;
import java.util.Map;

public enum ReturnCodeEnum {

    /**
     * Zero is the only code mapped to a successful result with a SUCCESS status.
     */
    SUCCESS(0, "Sucesso na execução da função.",
            new ResultDTO(IntegratorResultEnum.RESULT_OPERATION_SUCCESSFUL, OperationStatusEnum.SUCCESS)),
    /**
     * 10000 is the only code with status NONE: per its description, the interactive exchange must
     * be continued, so it carries no final outcome.
     */
    CONTINUE(10000, "Deve ser chamada a rotina de continuidade do processo.",
            new ResultDTO(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR, OperationStatusEnum.NONE)),
    NOT_INITIALIZED(-1, "Módulo não inicializado. O PDV tentou chamar alguma rotina sem antes executar a função configura.",
            new ResultDTO(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR, OperationStatusEnum.ERROR)),
    /**
     * -2, -6 and -15 are the ABORTED codes, told apart by who cancelled: the operator, the
     * customer at the pinpad, or the application.
     */
    OPERATION_CANCELLED_BY_OPERATOR(-2, "Operação cancelada pelo operador.",
            new ResultDTO(IntegratorResultEnum.RESULT_ABORTED_BY_OPERATOR, OperationStatusEnum.ABORTED)),
    INVALID_FUNCTION(-3, "O parâmetro função / modalidade é inválido.",
            new ResultDTO(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR, OperationStatusEnum.ERROR)),
    LACK_OF_MEMORY(-4, "Falta de memória no PDV.",
            new ResultDTO(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR, OperationStatusEnum.ERROR)),
    SITEF_NO_CONNECTION(-5, "Sem comunicação com o SiTef.",
            new ResultDTO(IntegratorResultEnum.RESULT_GATEWAY_CONNECTION_ERROR, OperationStatusEnum.ERROR)),
    OPERATION_CANCELLED_BY_USER(-6, "Operação cancelada pelo usuário (no pinpad).",
            new ResultDTO(IntegratorResultEnum.RESULT_ABORTED_BY_CUSTOMER, OperationStatusEnum.ABORTED)),
    RESERVED(-7, "Reservado (-7)",
            new ResultDTO(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR, OperationStatusEnum.ERROR)),
    OLD_VERSION(-8, "A CliSiTef não possui a implementação da função necessáRIA, provavelmente está desatualizada (a CliSiTefI é mais recente)",
            new ResultDTO(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR, OperationStatusEnum.ERROR)),
    WRONG_ROUTINE_CALL(-9, "A automação chamou a rotina ContinuaFuncaoSiTefInterativo sem antes iniciar uma função iterativa.",
            new ResultDTO(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR, OperationStatusEnum.ERROR)),
    MISSING_PARAMETER(-10, "Algum parâmetro obrigatório não foi passado pela automação comercial.",
            new ResultDTO(IntegratorResultEnum.RESULT_INVALID_DATA, OperationStatusEnum.ERROR)),
    EXECUTION_ERROR(-12, "Erro na execução da rotina iterativa. Provavelmente o processo iterativo anterior não foi finalizado até o final (enquanto o retorno for igual a 10000).",
            new ResultDTO(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR, OperationStatusEnum.ERROR)),
    OPERATION_CANCELLED_BY_AUTOMATION(-15, "Operação cancelada pela automação comercial.",
            new ResultDTO(IntegratorResultEnum.RESULT_ABORTED_BY_APP, OperationStatusEnum.ABORTED)),
    INVALID_PARAMETER(-20, "Parâmetro inválido passado para a função.",
            new ResultDTO(IntegratorResultEnum.RESULT_INVALID_DATA, OperationStatusEnum.ERROR)),
    BANK_ERROR(-25, "Erro no Correspondente bancário: Deve realizar sangria.",
            new ResultDTO(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR, OperationStatusEnum.ERROR)),
    FILE_ACCESS_ERROR(-30, "Erro de acesso ao arquivo. Certifique-se que o usuário que roda a aplicação tem direitos de leitura/escrita.",
            new ResultDTO(IntegratorResultEnum.RESULT_FILE_ACCESS_ERROR, OperationStatusEnum.ERROR)),
    /**
     * -40, -50 and -2022 use FAILED rather than ERROR, so a refused or unsafe transaction is kept
     * apart from a fault in the module, its setup or its input.
     */
    SITEF_DENIED(-40, "Transação negada pelo SiTef.",
            new ResultDTO(IntegratorResultEnum.RESULT_DENIED, OperationStatusEnum.FAILED)),
    INVALID_DATA(-41, "Dados inválidos.",
            new ResultDTO(IntegratorResultEnum.RESULT_INVALID_DATA, OperationStatusEnum.ERROR)),
    SITEF_RESERVED(-42, "Reservado (-42)",
            new ResultDTO(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR, OperationStatusEnum.ERROR)),
    PINPAD_ERROR(-43, "Problema na execução de alguma das rotinas no pinpad.",
            new ResultDTO(IntegratorResultEnum.RESULT_PIN_PAD_ERROR, OperationStatusEnum.ERROR)),
    UNSAFE(-50, "Transação não segura.",
            new ResultDTO(IntegratorResultEnum.RESULT_UNSAFE_TRANSACTION, OperationStatusEnum.FAILED)),
    INTERNAL_ERROR(-100, "Erro interno do módulo.",
            new ResultDTO(IntegratorResultEnum.RESULT_INTERNAL_ERROR, OperationStatusEnum.ERROR)),
    /**
     * -2022 shares RESULT_DENIED and FAILED with -40, so the two can only be told apart by the
     * constant or its code, not by getResult.
     */
    TRANSACTION_DENIED_MESSAGE_SHOWN(-2022, "Transacao negada (mensagem apresentada)",
            new ResultDTO(IntegratorResultEnum.RESULT_DENIED, OperationStatusEnum.FAILED));

    /**
     * Filled once in the static block and only read afterwards; each code here is distinct, so
     * every constant gets its own entry, while a repeated code would silently replace the earlier
     * constant.
     */
    private static final Map<Integer, ReturnCodeEnum> lookupCode = new HashMap<>();

    static {
        // Enum constants are initialized before any other static initializer, so values() already
        // holds every constant when this loop runs.
        for (ReturnCodeEnum rce : ReturnCodeEnum.values()) {
            lookupCode.put(rce.getCode(), rce);
        }
    }

    private final Integer code;
    private final String description;
    /**
     * One ResultDTO instance per constant, created at class load; getResult hands that same object
     * to every caller.
     */
    private final ResultDTO result;


    ReturnCodeEnum(int code, String description, ResultDTO result) {
        this.code = code;
        this.description = description;
        this.result = result;
    }

    /**
     * Plain HashMap lookup on the boxed code: get(-40) returns SITEF_DENIED, while get(-11) or
     * get(null) returns null instead of throwing.
     */
    public static ReturnCodeEnum get(Integer code) {
        return lookupCode.get(code);
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public ResultDTO getResult() {
        return result;
    }
}
