package app.util2

/** The service marker HttpClientFactory.createRetrofit takes. */
class ApiService
