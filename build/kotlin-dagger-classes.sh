#!/bin/bash
# Between kotlinc and javac: list the Kotlin classes that Dagger must process (@Module, @Inject, ...)
# as a javac @argfile of class names, so that dagger-compiler (running in javac) generates their
# factories. Kotlin output = class files newer than the stamp android.sh left before kotlinc ran.
# usage: kotlin-dagger-classes.sh <build dir>
# (grep finding no such class, e.g. when only stand-ins are Kotlin, is not an error: || true)
set -euo pipefail
T=$1
OUT=$T/kotlin-dagger-classes.txt
: > "$OUT"
cd "$T/classes"
find . -name '*.class' -newer "$T/android/kotlinc.stamp" -print0 \
  | { xargs -0 -r grep -l -a -E 'Ldagger/(Module|Provides|Binds|Component|Subcomponent|multibindings/[A-Za-z]+|assisted/[A-Za-z]+);|Ljavax/inject/Inject;|Ljakarta/inject/Inject;' || true; } \
  | sed 's|^\./||; s|\.class$||; s|/|.|g; s|\$|.|g' | sort -u > "$OUT"
echo "kotlin-dagger-classes.sh: $(wc -l < "$OUT") Kotlin classes for dagger-compiler: $(tr '\n' ' ' < "$OUT")"
