#!/usr/bin/env python3
"""Gradle-like ('highest version wins') closure over Maven POMs, for Google AndroidX POMs that
Maven cannot resolve itself (strict ranges, missing <type>aar</type>, KMP root 'redirect' modules).
Usage: closure.py roots.txt  (lines: 'main|test G:A:V')  -> prints flat <dependency> list.
POMs are read from the local repo M2 (env), fetched with 'mvn dependency:get' when missing."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.environ.get('M2', os.path.expanduser('~/.m2/repository'))
KOTLIN = os.environ.get('KOTLIN', '2.1.21')
NS = '{http://maven.apache.org/POM/4.0.0}'
SKIP_GA = {'org.jetbrains.kotlin:kotlin-stdlib-jdk7', 'org.jetbrains.kotlin:kotlin-stdlib-jdk8',
           'org.jetbrains.kotlin:kotlin-stdlib-common', 'org.jetbrains.kotlin:kotlin-test-common',
           'org.jetbrains.kotlin:kotlin-test-annotations-common',
           'org.jetbrains.compose.runtime:runtime'}  # the Android variant of JetBrains' runtime is androidx's
FORCE = {'org.jetbrains.kotlin:kotlin-stdlib': KOTLIN}
for kv in os.environ.get('FORCE', '').split():
    ga, v = kv.rsplit(':', 1); FORCE[ga] = v
# align whole groups (what Gradle does through the .module files' dependency constraints / BOMs)
FORCEG = dict(kv.split('=') for kv in os.environ.get('FORCEG', '').split())
def forced(ga, v):
    if ga in FORCE: return FORCE[ga]
    return FORCEG.get(ga.split(':')[0], v)

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            q = p.lower()
            rank = {'alpha': -4, 'beta': -3, 'rc': -2}.get(re.sub(r'\d+', '', q), 1 if q else 0)
            num = int(re.sub(r'\D', '', q) or 0)
            out.append((rank, num, q))
    return out

def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-B', '-q', f'-Dmaven.repo.local={M2}', 'dependency:get',
                        f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'], check=False,
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if not os.path.exists(p):
        return None
    return p

def text(e, tag, default=None):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else default

cache = {}
def read(g, a, v):
    if (g, a, v) in cache: return cache[(g, a, v)]
    p = fetch(g, a, v)
    if p is None:
        cache[(g, a, v)] = ('MISSING', []); return cache[(g, a, v)]
    root = ET.parse(p).getroot()
    props = {'project.version': v, 'project.groupId': g, 'pom.version': v}
    pr = root.find(NS + 'properties')
    if pr is not None:
        for c in pr: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    # managed versions in the POM itself (KMP root POMs use these)
    managed = {}
    dm = root.find(NS + 'dependencyManagement/' + NS + 'dependencies')
    if dm is not None:
        for d in dm.findall(NS + 'dependency'):
            managed[f"{text(d,'groupId')}:{text(d,'artifactId')}"] = text(d, 'version')
    def sub(s):
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    deps = []
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds.findall(NS + 'dependency'):
            scope = text(d, 'scope', 'compile')
            if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true': continue
            dg, da = sub(text(d, 'groupId')), sub(text(d, 'artifactId'))
            dv = sub(text(d, 'version')) or managed.get(f'{dg}:{da}')
            if dv is None: continue  # managed by a parent POM: annotations only (jsr305, checker), left out
            m = re.match(r'^\[([^,\]]+)(,\s*([^\]]*))?\]$', dv)
            if m: dv = m.group(1)
            excl = {f"{text(x,'groupId')}:{text(x,'artifactId')}" for x in d.findall(NS+'exclusions/'+NS+'exclusion')}
            deps.append((dg, da, dv, scope, excl))
    packaging = text(root, 'packaging', 'jar')
    res = (packaging, deps)
    cache[(g, a, v)] = res
    return res

def main():
    roots = []
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if not line: continue
        scope, gav = line.split()
        g, a, v = gav.split(':'); roots.append((scope, g, a, v))
    sel = {}   # ga -> version (max)
    for _, g, a, v in roots: sel[f'{g}:{a}'] = forced(f'{g}:{a}', max(sel.get(f'{g}:{a}', v), v, key=vkey))
    sel.update({k: v for k, v in FORCE.items() if k in sel})
    while True:
        reach = {}  # ga -> set of scopes ('main'/'test')
        req = dict(sel)
        stack = [(s, f'{g}:{a}') for s, g, a, v in roots]
        seen = set()
        edges = {}
        while stack:
            s, ga = stack.pop()
            if (s, ga) in seen: continue
            seen.add((s, ga)); reach.setdefault(ga, set()).add(s)
            g, a = ga.split(':')
            pk, deps = read(g, a, sel[ga])
            for dg, da, dv, dscope, excl in deps:
                dga = f'{dg}:{da}'
                if dga in SKIP_GA: continue
                dv = forced(dga, dv)
                if dga not in req or vkey(dv) > vkey(req[dga]): req[dga] = dv
                if dga not in sel: sel[dga] = req[dga]
                stack.append((s, dga))
        changed = {k: v for k, v in req.items() if sel.get(k) != v}
        if not changed: break
        sel.update(changed)
    out = []
    for ga in sorted(reach):
        g, a = ga.split(':'); v = sel[ga]
        pk, deps = read(g, a, v)
        if pk == 'MISSING': print(f'<!-- ERROR: POM not served: {ga}:{v} -->')
        # KMP root module: depends on its own platform variant -> no artifact of its own
        redirect = any(dg == g and da in (a + '-android', a + '-jvm', a + '-androidjvm') for dg, da, *_ in deps)
        scope = 'compile' if 'main' in reach[ga] else 'test'
        out.append((ga, v, 'aar' if pk == 'aar' else 'jar', scope, redirect))
    for ga, v, t, scope, redirect in out:
        g, a = ga.split(':')
        if redirect:
            print(f'<!-- {ga}:{v} KMP root (pom only), skipped -->'); continue
        tt = '' if t == 'jar' else f'<type>{t}</type>'
        sc = '' if scope == 'compile' else f'<scope>{scope}</scope>'
        print(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{tt}{sc}</dependency>')
main()
