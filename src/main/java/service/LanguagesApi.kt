package service

import com.cysarex.assistant.onboarding.api.LanguagesResponse
import retrofit2.http.GET
import retrofit2.http.Url

/** The language list the ally language sheet offers. */
interface LanguagesApi {
    @GET
    suspend fun fetchList(@Url url: String): LanguagesResponse
}
