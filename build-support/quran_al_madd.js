// Writes res/raw/quran_al_madd from quran-json's dist/quran.json (npm quran-json 3.1.2): one line
// per ayah, "sura,ayah,maddType,text", in mushaf order, as QuranMaddLoader reads it. maddType has
// no source and is 0. The text writes sukun as U+06E1; the app expects U+0652 (its 114:6 check).
// Usage: node quran_al_madd.js <quran.json> <output file>
const fs = require('fs');
const path = require('path');
const [src, out] = process.argv.slice(2);
const lines = [];
for (const sura of JSON.parse(fs.readFileSync(src, 'utf8'))) {
    for (const ayah of sura.verses) {
        const text = ayah.text.replace(/\u06E1/g, '\u0652');
        if (text.includes(',')) throw new Error('comma in ' + sura.id + ':' + ayah.id);
        lines.push(sura.id + ',' + ayah.id + ',0,' + text);
    }
}
fs.mkdirSync(path.dirname(out), { recursive: true });
fs.writeFileSync(out, lines.join('\n') + '\n');
console.log('quran_al_madd: ' + lines.length + ' ayahs');
