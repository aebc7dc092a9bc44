package com.ixvivan.biz;

/**
 * Data-binding mapper of the biz module; like the common module's, it maps no layout, so DataBindingUtil asks the
 * other mappers.
 */
public class DataBinderMapperImpl extends com.ixvivan.common.DataBinderMapperImpl {
}
