package netprovider

/** Same provider as app.network.RetrofitProvider (its companion holds provideRetrofit). */
typealias RetrofitProvider = app.network.RetrofitProvider
