#!/usr/bin/env python3
"""Finds the largest set of first-commit files that compiles now, and writes the rest as the
NOT-YET-COMPILED list of app/pom.xml.  Usage: python3 build/stage.py [REPO_DIR] [--offline]
1. excludes each file that imports a project class (com.obvero.*, com.calnebex.*) or a package
   defined nowhere (neither in src/main/java nor under stubs/) among the known-missing libraries;
2. compiles, excludes every file with an error, and repeats until the compile passes."""
import os, re, subprocess, sys
args = [a for a in sys.argv[1:] if not a.startswith('--')]
repo = os.path.abspath(args[0] if args else '.')
offline = '--offline' in sys.argv
root = os.path.join(repo, 'src/main/java')
def sources(d):
    for dd, _, fs in os.walk(d):
        for f in fs:
            if f.endswith(('.kt', '.java')): yield os.path.join(dd, f)
defined = set(); pkgs = set()
for base in [root] + [os.path.join(repo, 'stubs')]:
    for f in sources(base):
        t = open(f, encoding='utf-8', errors='replace').read()
        m = re.search(r'^package ([\w.]+)', t, re.M)
        pkg = m.group(1) if m else ''
        pkgs.add(pkg)
        defined.add(pkg + '.' + os.path.basename(f).split('.')[0])
        for m in re.finditer(r'^\s*(?:(?:public|internal|private|protected|abstract|open|data|sealed|enum|final|annotation|inline|value|static|inner|companion)\s+)*(?:class|interface|object|typealias|fun|val|var|const val)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', t, re.M):
            defined.add(pkg + '.' + m.group(1))
missing_libs = ('com.polidea', 'com.obvero.omh', 'es.dmoral', 'dmax.', 'com.github.mikephil', 'com.just.agentweb',
                'com.tbruyelle', 'com.hypertrack', 'com.akexorcist', 'com.hoho.', 'com.google.firebase.dynamiclinks')
def resolves(imp):
    parts = imp.split('.')
    for i in range(len(parts), 1, -1):
        p = '.'.join(parts[:i])
        if p in defined or p in pkgs: return True
    return False
excl = []
for f in sources(root):
    t = open(f, encoding='utf-8', errors='replace').read()
    for imp in re.findall(r'^import\s+(?:static\s+)?([\w.]+)', t, re.M):
        if imp.startswith(('com.obvero.', 'com.calnebex.') + missing_libs) and not resolves(imp):
            excl.append(os.path.relpath(f, root)); break
pom = os.path.join(repo, 'app/pom.xml')
def write(lst):
    t = open(pom).read()
    body = ''.join(f'<exclude>{x}</exclude>\n' for x in sorted(set(lst)))
    t = re.sub(r'(<!-- NOT-YET-COMPILED-BEGIN -->\n).*?(<!-- NOT-YET-COMPILED-END -->)', lambda m: m.group(1) + body + m.group(2), t, flags=re.S)
    open(pom, 'w').write(t)
for i in range(30):
    write(excl)
    subprocess.run(['rm', '-rf', os.path.join(repo, 'app/target/staged-src'), os.path.join(repo, 'app/target/classes')])
    r = subprocess.run(['mvn', '-q', '-B'] + (['-o'] if offline else []) + ['-pl', 'app', 'compile'], cwd=repo, capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(os.path.join(repo, 'app/target/stage-round.log'), 'w').write(out)
    bad = sorted(set(re.findall(r'^\[ERROR\] [^\n]*?/app/target/staged-src/([^:\s]+\.(?:kt|java))', out, re.M)))
    print(f'round {i+1}: {len(excl)} excluded, {len(bad)} failing', flush=True)
    if r.returncode == 0: break
    if not bad:
        print(out[-3000:]); sys.exit(1)
    excl += bad
total = sum(1 for _ in sources(root))
print(f'compiled: {total - len(set(excl))} of {total} files; not yet: {len(set(excl))}')
