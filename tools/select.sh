#!/bin/bash
# Copy the sources that the build compiles to <dest>: the files directly in each listed package directory
# or each listed file (under src/main/java/com/galvino/doctor), or the whole of src/main/java for ALL; and the app's stubs
# (stubs/*/ except stubs/server, which is compiled with the tests).
# usage: select.sh <basedir> <dest> "<pkg dir or file> ..." | ALL
set -euo pipefail
BASEDIR=$1; DEST=$2; LIST=$3
SRC=$BASEDIR/src/main/java
rm -rf "$DEST"; mkdir -p "$DEST"
if [ "$LIST" = ALL ]; then
  cp -r "$SRC"/. "$DEST"/
else
  for p in $LIST; do
    d=$(dirname "$p"); [ -d "$SRC/com/galvino/doctor/$p" ] && d=$p
    mkdir -p "$DEST/com/galvino/doctor/$d"
    find "$SRC/com/galvino/doctor/$p" -maxdepth 1 -type f -exec cp {} "$DEST/com/galvino/doctor/$d"/ \;
  done
fi
for s in "$BASEDIR"/stubs/*/; do
  [ -d "$s" ] && [ "$(basename "$s")" != server ] && cp -r "$s". "$DEST"/
done
echo "select.sh: $(find "$DEST" -type f | wc -l) source files"
