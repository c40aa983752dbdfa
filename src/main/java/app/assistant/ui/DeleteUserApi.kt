/*
 * Declares one Retrofit suspend POST whose full URL is given on each call, with the request model
 * sent as the body.
 */
package app.assistant.ui

import com.cysarex.assistant.settings.account.DeleteAccountRequestModel
import com.cysarex.assistant.settings.account.DeleteAccountResponseModel
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Deletes the user's account data on the backend. */
interface DeleteUserApi {
    @POST
    suspend fun deleteAccount(@Url url: String, @Body request: DeleteAccountRequestModel): DeleteAccountResponseModel
}
