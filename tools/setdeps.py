#!/usr/bin/env python3
# setdeps.py pom.xml flat.xml : replace the flattened AndroidX block in pom.xml
import re, sys
pom, flat = sys.argv[1], sys.argv[2]
lines = []
for line in open(flat):
    line = line.strip()
    if not line.startswith('<dependency>'): continue
    line = line.replace('<artifactId>kotlin-stdlib</artifactId><version>2.1.20</version>', '<artifactId>kotlin-stdlib</artifactId><version>${kotlin.version}</version>')
    line = line.replace('</dependency>', '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    lines.append('    ' + line)
s = open(pom).read()
a = s.index('    <!-- Libraries, flattened')
a = s.index('\n', a) + 1
b = s.index('  </dependencies>', a)
s = s[:a] + '\n'.join(lines) + '\n' + s[b:]
open(pom, 'w').write(s)
