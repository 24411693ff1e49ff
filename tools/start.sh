#!/usr/bin/env bash
# The start: builds the app, then runs it from its launcher under Robolectric (its host here) with
# the server stand-in, carrying out the UI commands of the file given, or of standard input.
# Usage: tools/start.sh [commands-file]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests test-compile dependency:build-classpath \
  -Dmdep.outputFile=target/start.classpath -Dmdep.includeScope=test
script=""
if [ $# -gt 0 ]; then script=$(cd "$(dirname "$1")" && pwd)/$(basename "$1"); fi
exec java -Drobolectric.usePreinstrumentedJars=false -Dstart.script="$script" \
  -cp "target/test-classes:target/classes:$(cat target/start.classpath)" \
  org.junit.runner.JUnitCore com.sollevia.app.longdatv.host.StartSession
