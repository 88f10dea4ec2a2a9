#!/bin/bash
# Copy the sources that the build compiles to <dest>: src/main/java and the app's stubs
# (stubs/*/ except stubs/server, which is compiled with the tests).
# usage: select.sh <basedir> <dest>
set -euo pipefail
BASEDIR=$1; DEST=$2
rm -rf "$DEST"; mkdir -p "$DEST"
cp -r "$BASEDIR/src/main/java"/. "$DEST"/
for s in "$BASEDIR"/stubs/*/; do
  [ "$(basename "$s")" != server ] && cp -r "$s". "$DEST"/
done
echo "select.sh: $(find "$DEST" -type f | wc -l) source files"
