/*
 * Fetches a chat token on demand and publishes it through token; nothing is emitted until
 * loadToken succeeds.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.ErrorMapper
import app.repository.UserRepository
import br.com.cylafen.CylaFen
import rx.SubscribeHelper

class TokenViewModel(
    private val app: CylaFen,
    private val userRepository: UserRepository,
) : BaseViewModel() {
    private val _tokenValue = MutableLiveData<String>()

    val token: LiveData<String> = _tokenValue

    /**
     * A failure goes to errorEvents and leaves token at its previous value; each call adds another
     * subscription to disposables.
     */
    fun loadToken() {
        disposables.add(
            SubscribeHelper.subscribe(
                userRepository.getChatToken(),
                onError = {
                    errorEvents.value = ErrorMapper.map(it, app, javaClass)
                },
                onComplete = {
                    _tokenValue.value = it
                }
            )
        )
    }
}
