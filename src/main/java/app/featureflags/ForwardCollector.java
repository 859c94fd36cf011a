/*
 * Copies each emitted value into a CurrencyViewModel flow chosen by tag and never suspends,
 * because every branch returns Unit at once.
 */
package app.featureflags;

import java.util.List;

import app.connection.Currency;
import kotlinx.coroutines.flow.MutableStateFlow;
/**
 * Tag 0 forwards a List to currenciesFlow. Any other tag forwards a Currency to currencyFlow (read as currencyState).
 */
public final class ForwardCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int tag;
    public final CurrencyViewModel target;

    public ForwardCollector(CurrencyViewModel vm, int i) {
        this.tag = i;
        this.target = vm;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.tag) {
            case 0:
            {
                // A value that is not a List throws ClassCastException here, while null passes the
                // cast and is stored as it is.
                List<Object> list = (List<Object>) value;
                ((MutableStateFlow) target.getCurrenciesFlow()).setValue(list);

                return kotlin.Unit.INSTANCE;
            }
            default:
            {
                Currency currency = (Currency) value;
                // A null currency is dropped, so currencyFlow keeps its last value; a value that
                // is not a Currency has already failed the cast above.
                if(currency != null) {
                    MutableStateFlow currencyValueFlow = target.getCurrencyFlow();
                    currencyValueFlow.getClass();
                    currencyValueFlow.setValue(currency);
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
