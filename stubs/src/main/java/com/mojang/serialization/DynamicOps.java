// Stand-in for DataFixerUpper's DynamicOps: the format a Dynamic's value is in.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
