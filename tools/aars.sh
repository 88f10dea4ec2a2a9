#!/bin/bash
# Explode the AARs that maven-dependency-plugin copied (plexus-archiver has no 'aar' unarchiver):
#   target/aar-files/main/*.aar -> target/aar/main/NAME/   (res, manifest, R.txt, classes.jar ...)
#   their classes.jar and libs/*.jar -> target/classes      (so every compiler and the test class path see them)
#   target/aar-files/test/*.aar -> target/aar/test/NAME/, classes -> target/test-classes
# usage: aars.sh <target dir>
set -euo pipefail
TARGET=$1
x() { # x <zip> <dest dir> [entries...]
  local z=$1 d=$2; shift 2
  mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -qo "$z" "$@" -d "$d" || [ $? -eq 11 ]
  else (cd "$d" && jar xf "$z" "$@"); fi
}
for scope in main test; do
  src=$TARGET/aar-files/$scope; exploded=$TARGET/aar/$scope
  if [ $scope = main ]; then classes=$TARGET/classes; else classes=$TARGET/test-classes; fi
  # start from empty class dirs every build: kapt sees target/classes, and Dagger skips generating a
  # *_MembersInjector/*_Factory whose .class it finds there from the previous build (which javac's
  # incremental step then deletes) -> "cannot find symbol" on non-clean builds
  rm -rf "$exploded" "$classes"; mkdir -p "$exploded" "$classes"
  [ -d "$src" ] || continue
  n=0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    x "$(readlink -f "$aar")" "$exploded/$name"
    for j in "$exploded/$name/classes.jar" "$exploded/$name"/libs/*.jar; do
      [ -f "$j" ] && x "$(readlink -f "$j")" "$classes"
    done
    n=$((n+1))
  done
  echo "aars.sh: $n $scope AARs -> $classes"
done
