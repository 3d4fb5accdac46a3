// Stand-in for DataFixerUpper's Type: a data-fixer type (unused by the stand-in, passed as null).
package com.mojang.datafixers.types;

public interface Type<A> {
}
