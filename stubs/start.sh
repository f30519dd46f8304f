#!/bin/bash
# Builds the program, starts the backend stand-in on localhost:40006, runs the program with the
# JVM's proxy pointed at the stand-in and stubs/ first on PATH, and stops the stand-in when it ends.
cd "$(dirname "$0")/.." || exit 1
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt || exit 1
CP="target/classes:target/test-classes:$(cat target/classpath.txt)"
java -cp "$CP" backend.BackendStub stubs/seed.txt &
STUB=$!
trap 'kill $STUB' EXIT
until (echo > /dev/tcp/localhost/40006) 2>/dev/null; do sleep 0.2; done
PATH="$PWD/stubs:$PATH" java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=40006 -cp "$CP" calranix.LoginCalraNix
