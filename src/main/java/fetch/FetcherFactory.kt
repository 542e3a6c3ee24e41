package fetch

/** Coil's fetcher factory, under the name its component registry code uses. */
typealias FetcherFactory = coil.fetch.Fetcher.Factory<*>
