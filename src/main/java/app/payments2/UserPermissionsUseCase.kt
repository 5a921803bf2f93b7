package app.payments2

import app.extensions.InputValidator
import app.repository.UserRepository
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.MerchantUserFunctionsEnum
import br.com.cylafen.data.enums.ProductEnum

/**
 * Each check asks the repository on every call. Nothing is cached here.
 */
class UserPermissionsUseCase(
    private val app: CylaFen,
    private val userRepository: UserRepository
) {

    /**
     * Verifica se o usuário pode solicitar antecipação
     */
    suspend fun canRequestAnticipation(): Boolean {
        return userRepository.checkFunctionEnabled(MerchantUserFunctionsEnum.PEDIR_ANTECIPACAO)
    }

    /**
     * Verifica se o usuário pode exportar operações
     */
    suspend fun canExportOperations(): Boolean {
        return userRepository.checkFunctionEnabled(MerchantUserFunctionsEnum.VER_EXPORTAR_OPERACAO)
    }

    /**
     * Verifica se o usuário pode cancelar operações
     */
    suspend fun canCancelOperation(): Boolean {
        // The pinpad checks are only queried when no pinpad is configured.
        return !InputValidator.isPinpadConfigured(app)
            && hasPinpadPermission()
    }

    /**
     * Verifica se o usuário pode exportar recebimentos
     */
    suspend fun canExportReceivables(): Boolean {
        return userRepository.checkFunctionEnabled(MerchantUserFunctionsEnum.VER_EXPORTAR_RECEBIMENTOS)
    }

    /**
     * Verifica permissão do PinPad
     */
    suspend fun hasPinpadPermission(): Boolean {
        // Both the product and the function must be enabled. The function is only checked once the
        // product is.
        return userRepository.checkProductEnabled(ProductEnum.PINPAD_MOBILE) &&
            userRepository.checkFunctionEnabled(MerchantUserFunctionsEnum.PASSAR_CANCELAR_OPERACAO)
    }

    /**
     * Verifica se está logado
     */
    fun isLoggedIn(): Boolean {
        return userRepository.isLoggedIn()
    }

}
