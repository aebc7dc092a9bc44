#!/usr/bin/env python3
"""Build step for Maven: unpacks the AARs that maven-dependency-plugin copied to target/aar (classes into
target/classes, resources into target/android/libres after the changes Debian's aapt v1 needs), runs aapt once to
write R.java for the app and every library package plus the resource apk, and writes Robolectric's test_config."""
import glob, os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, 'target')
out = os.path.join(target, 'android')
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = ['com.ixvivan.biz', 'com.ixvivan.common', 'com.ixvivan.permission']


def fix_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    return text, macros


def fix_res(res):
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 31:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    for f in files:
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            with open(f, encoding='utf-8') as fh:
                text, found = fix_values(fh.read())
            macros.update(found)
            with open(f, 'w', encoding='utf-8') as fh:
                fh.write(text)
    for f in files:
        with open(f, encoding='utf-8') as fh:
            text = fh.read()
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        new = re.sub(r'\s*android:lStar="[^"]*"', '', new)
        new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(f, 'w', encoding='utf-8') as fh:
                fh.write(new)


def unpack(aar, libres):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            tmp = os.path.join(out, 'jars', name + '-' + os.path.basename(j))
            os.makedirs(os.path.dirname(tmp), exist_ok=True)
            with open(tmp, 'wb') as fh:
                fh.write(z.read(j))
            with zipfile.ZipFile(tmp) as cj:
                for n in cj.namelist():
                    if n.endswith(('.class', '.kotlin_module')) and not n.endswith('module-info.class') or n.startswith('META-INF/services/'):
                        cj.extract(n, classes)
        res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not res:
            return package, None
        dest = os.path.join(libres, name)
        for n in res:
            z.extract(n, dest)
    fix_res(os.path.join(dest, 'res'))
    return package, os.path.join(dest, 'res')


def stamp():
    parts = [open(__file__).read()]
    for base in [os.path.join(target, 'aar'), os.path.join(root, 'src', 'main')]:
        for d, _, names in sorted(os.walk(base)):
            if os.sep + 'java' + os.sep in d + os.sep:
                continue
            parts += ['%s %d %d' % (os.path.join(d, n), os.path.getsize(os.path.join(d, n)),
                                    os.path.getmtime(os.path.join(d, n))) for n in sorted(names)]
    return '\n'.join(parts)


def main():
    done = os.path.join(out, 'stamp')
    current = stamp()
    if os.path.exists(done) and open(done).read() == current and os.path.exists(gen):
        return 0
    shutil.rmtree(out, ignore_errors=True)
    libres = os.path.join(out, 'libres')
    os.makedirs(libres)
    os.makedirs(classes, exist_ok=True)
    packages, resdirs = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aar', '*.aar'))):
        package, res = unpack(aar, libres)
        packages.append(package)
        if res:
            resdirs.append(res)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    main_dir = os.path.join(root, 'src', 'main')
    manifest = os.path.join(main_dir, 'AndroidManifest.xml')
    apk = os.path.join(out, 'app.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', manifest,
           '-S', os.path.join(main_dir, 'res')]
    for r in resdirs:
        cmd += ['-S', r]
    cmd += ['-A', os.path.join(main_dir, 'assets'), '-I', FRAMEWORK, '-J', gen,
            '--extra-packages', ':'.join(sorted(set(packages + APP_PACKAGES))), '-F', apk]
    subprocess.run(cmd, check=True)
    cfg = os.path.join(out, 'test-config', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as fh:
        fh.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                 'android_custom_package=com.garbevo.langjing\n' % (apk, manifest, os.path.join(main_dir, 'assets')))
    with open(done, 'w') as fh:
        fh.write(current)


if __name__ == '__main__':
    sys.exit(main())
