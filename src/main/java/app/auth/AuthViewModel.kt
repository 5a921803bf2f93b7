package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.InputValidator
import app.repository.UserRepository
import app.result.Result
import app.state.LayoutState
import app.state.LoadState
import br.com.cylafen.CylaFen
import kotlinx.coroutines.launch

/**
 * Password recovery: the e-mail typed in the sheet and the state of the recovery request.
 */
class AuthViewModel(
    private val app: CylaFen,
    private val userRepository: UserRepository
) : BaseViewModel() {
    val email = MutableLiveData<String>()

    private val mutableLayoutState = MutableLiveData<LayoutState>()
    val layoutState: LiveData<LayoutState> = mutableLayoutState

    /**
     * Idle while the field is empty, Failure for a malformed e-mail, Success otherwise.
     */
    val emailState: LoadState
        get() = when {
            email.value.isNullOrEmpty() -> LoadState.IdleState
            InputValidator.isValidEmail(email.value) -> LoadState.SuccessState
            else -> LoadState.FailureState
        }

    fun recoverPassword(email: String) {
        mutableLayoutState.value = LayoutState.LoadingLayout
        launch {
            when (val result = userRepository.forgotPassword(email)) {
                is Result.Success -> mutableLayoutState.value = LayoutState.ContentLayout
                is Result.Error -> {
                    // The message is posted before the state, which the sheet reads it on.
                    errorEvents.value = result.toMessage(app)
                    mutableLayoutState.value = LayoutState.ErrorLayout
                }
            }
        }
    }
}
