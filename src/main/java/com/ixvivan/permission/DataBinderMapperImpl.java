package com.ixvivan.permission;

/**
 * Data-binding mapper of the permission module; like the common module's, it maps no layout, so DataBindingUtil asks the
 * other mappers.
 */
public class DataBinderMapperImpl extends com.ixvivan.common.DataBinderMapperImpl {
}
