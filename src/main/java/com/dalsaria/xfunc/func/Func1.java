package com.dalsaria.xfunc.func;

import com.dalsaria.xfunc.function.Converter;

/**
 * A one-argument function. The view holders hand the same factory to view models that take an
 * {@link XFunction} or a {@link Converter}, so it is both.
 */
public interface Func1<T, R> extends XFunction<T, R>, Converter<T, R> {

    @Override
    R call(T t);

    @Override
    default R convert(T t) {
        return call(t);
    }
}
