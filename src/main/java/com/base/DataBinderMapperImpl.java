package com.base;

import androidx.databinding.DataBinderMapper;

/** com.base's mapper: the module has no data binding layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
