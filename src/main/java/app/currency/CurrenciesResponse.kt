package app.currency

import app.connection.Currency

/** The currencies the dispatch server sends. */
class CurrenciesResponse(val currenciesList: List<Currency>)
